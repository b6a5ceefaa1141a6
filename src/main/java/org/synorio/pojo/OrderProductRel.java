/*
 * Persists one line of an order in table cc_orderprodrel. Each line holds a many-to-one link to an
 * Order and to a Product, the quantity, price type and unit price for that line, a memo, and
 * creator and modifier ids with their times. The product link uses the join column and Jackson
 * back-reference name orderRelas. Product.orderRelas declares those same names as its one-to-many
 * join column and managed reference, so both sides map one column. getOrderPrice_FMT turns the
 * stored price into display text through NumberFormatter.
 */
package org.synorio.pojo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.app.common.enums.EPriceType;
import org.codehaus.jackson.annotate.JsonBackReference;
import org.brisarex.db.AbsPojoEntity;

import unnamed.NumberFormatter;

@Entity
@Table(name = "cc_orderprodrel")
public class OrderProductRel extends AbsPojoEntity {
	/**
	 * Joined through the column named productRelas; as a Jackson back reference it is skipped when
	 * this line is written to JSON.
	 */
	@ManyToOne
	@JoinColumn(name = "productRelas")
	@JsonBackReference("productRelas")
	private Order theOrder;

	/**
	 * Back reference to the product side, so JSON output of this line does not loop back into
	 * Product.
	 */
	@ManyToOne
	@JoinColumn(name = "orderRelas")
	@JsonBackReference("orderRelas")
	private Product theProduct;

	/**
	 * Quantity keeps three decimal places while orderPrice keeps two; both start at zero, so the
	 * formatted getter works on a new line until a setter passes null.
	 */
	@Column(precision = 18, scale = 3)
	private BigDecimal orderAmount = new BigDecimal(0);

	@Column
	private EPriceType orderPriceType;

	@Column(precision = 18, scale = 2)
	private BigDecimal orderPrice = new BigDecimal(0);

	@Column(length = 2048)
	private String orderMemo;

	/**
	 * Creator and modifier are numeric ids; their times are kept as strings of up to 14
	 * characters, unlike Product's Long timestamps.
	 */
	@Column
	private Long orderCreater;

	@Column(length = 14)
	private String orderCreateTime;

	@Column
	private Long orderModifyer;

	@Column(length = 14)
	private String orderModifyTime;

    public String getOrderPrice_FMT(){
    	return NumberFormatter.format(orderPrice);
    }

	public Order getTheOrder() {
		return theOrder;
	}

	public Product getTheProduct() {
		return theProduct;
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

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public Long getOrderModifyer() {
		return orderModifyer;
	}

	public String getOrderModifyTime() {
		return orderModifyTime;
	}

	public void setTheOrder(Order theOrder) {
		this.theOrder = theOrder;
	}

	public void setTheProduct(Product theProduct) {
		this.theProduct = theProduct;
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

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOrderModifyer(Long orderModifyer) {
		this.orderModifyer = orderModifyer;
	}

	public void setOrderModifyTime(String orderModifyTime) {
		this.orderModifyTime = orderModifyTime;
	}

}
