/*
 * Two import file formats: CSV and VCF.
 */
package org.app.common.enums;

public enum EImportFileType {
	CSV, VCF;
}
