/*
 * Carries the options for one import run as a bean: file name, type and charset, a header flag,
 * category settings, and enum choices for duplicates, new contacts and name conflicts. Three
 * options start with defaults and the rest start null or false. Every setter overwrites without
 * checks, so passing null clears a default.
 */
package org.app.contactsmanager.importer;

import javax.persistence.MappedSuperclass;

import org.app.common.enums.EImportCategory;
import org.app.common.enums.EImportDuplicateStrategy;
import org.app.common.enums.EImportFileType;
import org.app.common.enums.EImportNameConflict;
import org.app.common.enums.EImportNewContactWay;
import org.brisarex.db.AbsPojoEntity;

/**
 * As a JPA mapped superclass it has no table of its own, and its fields are mapped into each
 * entity class that extends it.
 */
@MappedSuperclass
public class ImportParameter extends AbsPojoEntity {

    private String fileName;
    /**
     * Defaults to CSV, and setFileType(null) replaces that with null because setters do not check
     * their input.
     */
    private EImportFileType fileType = EImportFileType.CSV;
    private String charsetType;
    private boolean firstLineHeader;

    /**
     * The spelling categroy carries into the property and persisted names through getCategroy and
     * setCategroy, so correcting it renames the mapping.
     */
    private EImportCategory categroy;
    private String dependField;
    private String categroyPid;

    /**
     * Has no default, so it stays null until set, and nothing here picks a strategy.
     */
    private EImportDuplicateStrategy dupStrategy;

    private EImportNewContactWay newContactWay = EImportNewContactWay.合并;

    private EImportNameConflict nameConflict = EImportNameConflict.备注;

    public ImportParameter() {
    }

    public String getFileName() {
        return fileName;
    }

    public EImportFileType getFileType() {
        return fileType;
    }

    public String getCharsetType() {
        return charsetType;
    }

    public boolean isFirstLineHeader() {
        return firstLineHeader;
    }

    public EImportCategory getCategroy() {
        return categroy;
    }

    public String getDependField() {
        return dependField;
    }

    public String getCategroyPid() {
        return categroyPid;
    }

    public EImportDuplicateStrategy getDupStrategy() {
        return dupStrategy;
    }

    public EImportNewContactWay getNewContactWay() {
        return newContactWay;
    }

    public EImportNameConflict getNameConflict() {
        return nameConflict;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(EImportFileType fileType) {
        this.fileType = fileType;
    }

    public void setCharsetType(String charsetType) {
        this.charsetType = charsetType;
    }

    public void setFirstLineHeader(boolean firstLineHeader) {
        this.firstLineHeader = firstLineHeader;
    }

    public void setCategroy(EImportCategory categroy) {
        this.categroy = categroy;
    }

    public void setDependField(String dependField) {
        this.dependField = dependField;
    }

    public void setCategroyPid(String categroyPid) {
        this.categroyPid = categroyPid;
    }

    public void setDupStrategy(EImportDuplicateStrategy dupStrategy) {
        this.dupStrategy = dupStrategy;
    }

    public void setNewContactWay(EImportNewContactWay newContactWay) {
        this.newContactWay = newContactWay;
    }

    public void setNameConflict(EImportNameConflict nameConflict) {
        this.nameConflict = nameConflict;
    }
}
