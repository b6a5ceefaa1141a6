/*
 * Holds one product line as chosen for an order: the product id, price type, unit price, quantity
 * and a memo. Unlike OrderProductRel it has no JPA mapping and refers to the product only by id.
 */
package org.synorio.pojo;

import java.math.BigDecimal;

import org.app.common.enums.EPriceType;
import org.brisarex.db.AbsPojoEntity;

import unnamed.NumberFormatter;

public class ProductInOrder extends AbsPojoEntity {

	/**
	 * Accessed through getProductId and setProductId despite the capitalised field name.
	 */
	private Long ProductId;

	/**
	 * Defaults to the 零售价 price type, and price and quantity start at zero, so a line built
	 * without setters can still be formatted.
	 */
	private EPriceType orderPriceType = EPriceType.零售价;

	private BigDecimal orderPrice = new BigDecimal(0);

	private BigDecimal orderAmount = new BigDecimal(0);

	private String orderMemo;

    public String getOrderPrice_FMT(){
    	return NumberFormatter.format(orderPrice);
    }

	public Long getProductId() {
		return ProductId;
	}

	public EPriceType getOrderPriceType() {
		return orderPriceType;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public String getOrderMemo() {
		return orderMemo;
	}

	public void setProductId(Long ProductId) {
		this.ProductId = ProductId;
	}

	public void setOrderPriceType(EPriceType orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderMemo(String orderMemo) {
		this.orderMemo = orderMemo;
	}
}
