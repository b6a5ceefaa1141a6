/*
 * Maps a product to table cc_product with its number, name and the short search form namejp, plus
 * brand, model, spec, unit, four prices, stock, memo, status, and creator and modifier ids with
 * Long timestamps. Each @TmField gives a field a label and type, and for prices, stock, users and
 * times an exportFieldName matching one of the _FMT getters here. Those getters turn the raw value
 * into display text through NumberFormatter, DateFormatter or UserDao. setName derives namejp
 * whenever a non-blank name is set. The transient productId and order* fields are not stored and
 * let one Product carry the values of an order line.
 */
package org.synorio.pojo;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.EPriceType;
import org.app.common.enums.EProductStatus;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.field.TmField;

import unnamed.ContactSaver;
import unnamed.DateFormatter;
import unnamed.NumberFormatter;
import unnamed.PinyinUtils;
import unnamed.TimeUtils;
import unnamed.UserDao;

@Entity
@Table(name = "cc_product")
public class Product extends AbsPojoEntity {

	@OneToMany
	@JoinColumn(name = "orderRelas")
	@JsonIgnore
	@JsonManagedReference("orderRelas")
	private Set<OrderProductRel> orderRelas = new LinkedHashSet<OrderProductRel>();

	@Column(length = 50)
	private String category;

	/**
	 * 产品编号
	 */
	@TmField(text = "产品编号", uniqueIgnoreCase = true)
	@Column(length = 40)
	private String num;

	/**
	 * Changing the name through setName also refills namejp.
	 */
	@TmField(text = "产品名称")
	@Column(length = 200)
	private String name;
	
	/**
	 * Short search form of the name, at most 20 characters, which is why setName cuts its result
	 * with StringUtils.left(jp, 20).
	 */
	@Column(length = 20)
	private String namejp;

	@TmField(text = "品牌")
	@Column(length = 50)
	private String brand;

	@TmField(text = "型号")
	@Column(length = 50)
	private String model;

	@TmField(text = "规格")
	@Column(length = 50)
	private String spec;

	@TmField(text = "单位")
	@Column(length = 20)
	private String unit;

	/**
	 * Prices keep two decimals and use type num182; exportFieldName names the formatting getter
	 * without its get prefix, here getBuyPrice_FMT.
	 */
	@TmField(text = "购入价格" , type = EFieldType.num182 ,exportFieldName="BuyPrice_FMT")
	@Column(precision = 18, scale = 2)
	private BigDecimal buyPrice = new BigDecimal(0);

	@TmField(text = "零售价格" , type = EFieldType.num182 ,exportFieldName="SellingPrice_FMT")
	@Column(precision = 18, scale = 2)
	private BigDecimal sellingPrice = new BigDecimal(0);

	@TmField(text = "批发价格" , type = EFieldType.num182 ,exportFieldName="WholesalePrice_FMT")
	@Column(precision = 18, scale = 2)
	private BigDecimal wholesalePrice = new BigDecimal(0);

	@TmField(text = "会员价格" , type = EFieldType.num182 ,exportFieldName="VipPrice_FMT")
	@Column(precision = 18, scale = 2)
	private BigDecimal vipPrice = new BigDecimal(0);

	/**
	 * Stock keeps three decimals (num183), one more than the prices, and is exported through
	 * getStock_FMT.
	 */
	@TmField(text = "库存量", type = EFieldType.num183 ,exportFieldName="Stock_FMT")
	@Column(precision = 18, scale = 3)
	private BigDecimal stock = new BigDecimal(0);

	@TmField(text = "备注")
	@Column(length = 2048)
	private String memo;
	
	/**
	 * Creator and modifier are user ids; exports show the names looked up by the matching _FMT
	 * getters.
	 */
	@TmField(text = "创建人", type = EFieldType.userlist ,exportFieldName="Creater_FMT")
	@Column
	private Long creater;

	/**
	 * Stamped with TimeUtils.now() when the object is constructed, so a new product has a creation
	 * time before it is saved; loading a row replaces it with the stored value.
	 */
	@TmField(text = "创建时间", type = EFieldType.datetime ,exportFieldName="CreateTime_FMT")
	@Column(length = 15)
	private Long createTime=TimeUtils.now();
	
	@TmField(text = "修改人", type = EFieldType.userlist ,exportFieldName="Modifyer_FMT")
	@Column
	private Long modifyer;

	/**
	 * Also stamped at construction; later edits change it only through setModifyTime.
	 */
	@TmField(text = "修改时间", type = EFieldType.datetime ,exportFieldName="ModifyTime_FMT")
	@Column(length = 15)
	private Long modifyTime=TimeUtils.now();

	/**
	 * New products start with status 在售; the radio type marks it as a single-choice field.
	 */
	@TmField(text = "产品状态", type = EFieldType.radio)
	@Column
	private EProductStatus status = EProductStatus.在售;

	// 以下为临时字段
	@Transient
	private long productId;

	@Transient
	private BigDecimal orderAmount = new BigDecimal(0);

	@Transient
	private EPriceType orderPriceType;

	@Transient
	private BigDecimal orderPrice = new BigDecimal(0);

	@Transient
	private String orderMemo;

	@Transient
	private Long orderCreater;

	@Transient
	private Long orderCreateTime;

	@Transient
	private Long orderModifyer;

	@Transient
	private String orderModifyTime;

    /**
     * A null or blank name leaves namejp as it was. Otherwise the pinyin of the name is tried
     * first, and if that comes back blank, the initials of the space-separated words are used,
     * cut to the column's 20 characters.
     */
    public void setName(String name){
    	// The name is stored first, even when null or blank; only namejp depends on the checks
    	// below.
    	this.name=name;
    	if(StringUtils.isNotBlank(name)){
    		String jp=PinyinUtils.toJianpin(name);
    		if(StringUtils.isBlank(jp)){
    			jp= ContactSaver.nameInitials(name.split(" "));
    		}
    		// When both attempts are blank, namejp is cleared to null rather than keeping a value
    		// from an earlier name; a 25-character result keeps only its first 20.
    		if(StringUtils.isNotBlank(jp))
    			setNamejp(StringUtils.left(jp, 20));
    		else
    			setNamejp(null);
    	}
    }
	
    public String getBuyPrice_FMT(){
    	return NumberFormatter.format(buyPrice);
    }

    public String getSellingPrice_FMT(){
    	return NumberFormatter.format(sellingPrice);
    }

    public String getWholesalePrice_FMT(){
    	return NumberFormatter.format(wholesalePrice);
    }

    public String getVipPrice_FMT(){
    	return NumberFormatter.format(vipPrice);
    }
    
    /**
     * Unlike the prices, stock is printed with BigDecimal.toString and keeps its scale, so 12.500
     * prints as 12.500; a null stock throws NullPointerException here.
     */
    public String getStock_FMT(){
    	return stock.toString();
    }

    /**
     * Turns the creator id into a user name through UserDao.
     */
    public String getCreater_FMT(){
    	return UserDao.getUserName(creater);
    }

    /**
     * A null createTime gives an empty string instead of a formatted date.
     */
    public String getCreateTime_FMT(){
    	if(createTime!=null)
    		return  DateFormatter.formatDateTime(createTime.longValue());
    	return "";
    }

    public String getModifyer_FMT(){
    	return UserDao.getUserName(modifyer);
    }

    public String getModifyTime_FMT(){
    	if(modifyTime!=null)
    		return  DateFormatter.formatDateTime(modifyTime.longValue());
    	return "";
    }
    
    /**
     * Formats the transient order-line price, not any of the stored catalogue prices.
     */
    public String getOrderPrice_FMT(){
    	return NumberFormatter.format(orderPrice);
    }

	/**
	 * Returns the set object itself, so adding or removing lines through it changes this product's
	 * collection.
	 */
	public Set<OrderProductRel> getOrderRelas() {
		return orderRelas;
	}

	public String getCategory() {
		return category;
	}

	public String getNum() {
		return num;
	}

	public String getName() {
		return name;
	}

	public String getNamejp() {
		return namejp;
	}

	public String getBrand() {
		return brand;
	}

	public String getModel() {
		return model;
	}

	public String getSpec() {
		return spec;
	}

	public String getUnit() {
		return unit;
	}

	public BigDecimal getBuyPrice() {
		return buyPrice;
	}

	public BigDecimal getSellingPrice() {
		return sellingPrice;
	}

	public BigDecimal getWholesalePrice() {
		return wholesalePrice;
	}

	public BigDecimal getVipPrice() {
		return vipPrice;
	}

	public BigDecimal getStock() {
		return stock;
	}

	public String getMemo() {
		return memo;
	}

	public Long getCreater() {
		return creater;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public Long getModifyer() {
		return modifyer;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public EProductStatus getStatus() {
		return status;
	}

	public long getProductId() {
		return productId;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public EPriceType getOrderPriceType() {
		return orderPriceType;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public String getOrderMemo() {
		return orderMemo;
	}

	public Long getOrderCreater() {
		return orderCreater;
	}

	public Long getOrderCreateTime() {
		return orderCreateTime;
	}

	public Long getOrderModifyer() {
		return orderModifyer;
	}

	public String getOrderModifyTime() {
		return orderModifyTime;
	}

	/**
	 * Replaces the whole set reference; the previous set is no longer held by this product.
	 */
	public void setOrderRelas(Set<OrderProductRel> orderRelas) {
		this.orderRelas = orderRelas;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * setName overwrites namejp whenever it gets a non-blank name, so a custom value must be set
	 * after the name.
	 */
	public void setNamejp(String namejp) {
		this.namejp = namejp;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setBuyPrice(BigDecimal buyPrice) {
		this.buyPrice = buyPrice;
	}

	public void setSellingPrice(BigDecimal sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public void setWholesalePrice(BigDecimal wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	public void setVipPrice(BigDecimal vipPrice) {
		this.vipPrice = vipPrice;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setCreater(Long creater) {
		this.creater = creater;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setModifyer(Long modifyer) {
		this.modifyer = modifyer;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setStatus(EProductStatus status) {
		this.status = status;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderPriceType(EPriceType orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrderMemo(String orderMemo) {
		this.orderMemo = orderMemo;
	}

	public void setOrderCreater(Long orderCreater) {
		this.orderCreater = orderCreater;
	}

	public void setOrderCreateTime(Long orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOrderModifyer(Long orderModifyer) {
		this.orderModifyer = orderModifyer;
	}

	public void setOrderModifyTime(String orderModifyTime) {
		this.orderModifyTime = orderModifyTime;
	}

}
