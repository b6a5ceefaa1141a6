/*
 * Carries totals for one customer name: an integer orderAmount, a total product quantity, and
 * money sums for goods, transport and paid-up amounts. No @Entity mapping is declared here. The
 * three money sums are hidden from JSON by @JsonIgnore and appear only as strings from the _FMT
 * getters. Those getters also derive the grand total and the unpaid remainder on each call.
 */
package org.synorio.pojo;

import java.math.BigDecimal;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.brisarex.db.AbsPojoEntity;

import unnamed.NumberFormatter;

public class OrderTotal extends AbsPojoEntity{

	private String customerName="";
	
	private int orderAmount=0;
	
	/**
	 * Quantity total stays visible in JSON as a raw BigDecimal, unlike the money sums below.
	 */
	private BigDecimal prodAmountTotalCount = new BigDecimal(0);
	
	@JsonIgnore
	private BigDecimal prodSumMoney=new BigDecimal(0);
	
	@JsonIgnore
	private BigDecimal transportFeeSum=new BigDecimal(0);
	
	@JsonIgnore
	private BigDecimal paidupSumMoney=new BigDecimal(0);

    public String getProdSumMoney_FMT(){
    	return NumberFormatter.format(prodSumMoney);
    }

    public String getTransportFeeSum_FMT(){
    	return NumberFormatter.format(transportFeeSum);
    }
    
    /**
     * Grand total is transport plus goods; for example 10 + 100 gives 110 before formatting.
     */
    public String getSumMoney_FMT(){
    	return NumberFormatter.format(transportFeeSum.add(prodSumMoney) );
    }
    
    public String getPaidupSumMoney_FMT(){
    	return NumberFormatter.format(paidupSumMoney);
    }

    /**
     * Unpaid is transport plus goods minus paid, e.g. 10 + 100 - 80 = 30; an overpayment yields a
     * negative figure. A null in any of the three sums makes this and the other derived getters
     * throw NullPointerException.
     */
    public String getUnpaidupSum_FMT(){
    	return NumberFormatter.format(transportFeeSum.add(prodSumMoney).subtract(paidupSumMoney) );
    }
    
	public String getCustomerName() {
		return customerName;
	}

	public int getOrderAmount() {
		return orderAmount;
	}

	public BigDecimal getProdAmountTotalCount() {
		return prodAmountTotalCount;
	}

	public BigDecimal getProdSumMoney() {
		return prodSumMoney;
	}

	public BigDecimal getTransportFeeSum() {
		return transportFeeSum;
	}

	public BigDecimal getPaidupSumMoney() {
		return paidupSumMoney;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setProdAmountTotalCount(BigDecimal prodAmountTotalCount) {
		this.prodAmountTotalCount = prodAmountTotalCount;
	}

	public void setProdSumMoney(BigDecimal prodSumMoney) {
		this.prodSumMoney = prodSumMoney;
	}

	public void setTransportFeeSum(BigDecimal transportFeeSum) {
		this.transportFeeSum = transportFeeSum;
	}

	public void setPaidupSumMoney(BigDecimal paidupSumMoney) {
		this.paidupSumMoney = paidupSumMoney;
	}
}
