/*
 * Maps one customer order to the cc_order table and keeps its product lines as OrderProductRel
 * rows owned through productRelas. The two-argument setProdParamJson turns a JSON list of line
 * items into those rows. It looks each product up through the given Hibernate session and
 * recomputes prodSumMoney, prodAmountTotalCount and prodTotalCount. It also fills the transient
 * sets existPRelas and removedPRelas, which getters expose after the call. getProducts turns the
 * relations back into flat maps, and the *_FMT and *_YMD accessors give display strings for money,
 * dates and user ids.
 */
package org.synorio.pojo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.Contacts;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.codehaus.jackson.type.TypeReference;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EFieldType;
import org.brisarex.field.TmField;
import org.hibernate.Session;

import unnamed.DateFormatter;
import unnamed.DateTimeParser;
import unnamed.GenericDao;
import unnamed.JsonMapper;
import unnamed.MapBeanUtils;
import unnamed.NumberFormatter;
import unnamed.TimeUtils;
import unnamed.UserDao;

/**
 * 订单
 * 
 */
@Entity
@Table(name = "cc_order")
public class Order extends AbsPojoEntity
{
    @TmField(text = "订单ID")
    @Column(length = 18)
    private String sid;

    @TmField(text = "订单编号", uniqueIgnoreCase = true)
    @Column(length = 40)
    private String num;

    @TmField(text = "订单状态", type = EFieldType.combo)
    @Column(length = 50)
    private String status;

    /**
     * The customer is kept out of JSON; getContactID, getContactName and getContactSex expose its
     * pid and two fields instead, giving 0 or an empty string when no contact is set.
     */
    @JsonIgnore
    @ManyToOne
    private Contacts contact;

    /**
     * Owned line items: with cascade ALL and orphanRemoval, taking a relation out of this set lets
     * JPA delete its row on flush. Rows load ordered by pid, and the LinkedHashSet keeps insertion
     * order for relations added in memory.
     */
    @OneToMany(cascade = { CascadeType.ALL }, orphanRemoval = true)
    @OrderBy(value = "pid")
    @JoinColumn(name = "productRelas")
    @JsonManagedReference(value = "productRelas")
    private Set<OrderProductRel> productRelas = new LinkedHashSet<>();

    /**
     * Not persisted. setProdParamJson adds to it and removes only dropped relations, never
     * clearing it, so copies pile up across repeated calls on the same instance.
     */
    @JsonIgnore
    @Transient
    private Set<OrderProductRel> existPRelas = new HashSet<>();

    /**
     * Not persisted. Collects the relations that a setProdParamJson call left out of its list, and
     * grows across calls unless replaced through its setter.
     */
    @JsonIgnore
    @Transient
    private Set<OrderProductRel> removedPRelas = new HashSet<>();

    /**
     * Sum of orderPrice times orderAmount over the lines of the last non-empty list;
     * exportFieldName points at getProdSumMoney_FMT, its formatted form.
     */
    @TmField(text = "产品总金额", type = EFieldType.num182, exportFieldName = "ProdSumMoney_FMT")
    @Column(precision = 18, scale = 2)
    private BigDecimal prodSumMoney = new BigDecimal(0);

    /**
     * Equals the number of relations taken from the last non-empty product list passed in.
     */
    @TmField(exportable = false, filterable = false)
    @Column
    private int prodTotalCount;

    /**
     * Sum of orderAmount over the same lines; scale 3 leaves room for fractional amounts such as
     * 1.5.
     */
    @TmField(text = "产品数量", type = EFieldType.num182)
    @Column(precision = 18, scale = 3)
    private BigDecimal prodAmountTotalCount = new BigDecimal(0);

    /**
     * Not persisted: holds the last string passed to either setProdParamJson overload, and only
     * the two-argument one acts on it.
     */
    @TmField(exportable = false, filterable = false)
    @Transient
    private String prodParamJson;

    @TmField(text = "付款方式", type = EFieldType.combo)
    @Column(length = 50)
    private String payType;

    @TmField(text = "已支付总额", type = EFieldType.num182, exportFieldName = "PaidupSumMoney_FMT")
    @Column(precision = 18, scale = 2)
    private BigDecimal paidupSumMoney = new BigDecimal(0);

    /**
     * Stored as an Integer but hidden from JSON; getDeliveryTimeLimit_YMD and
     * setDeliveryTimeLimit_YMD carry it as a formatted date string instead.
     */
    @TmField(text = "交货期限", type = EFieldType.date, exportFieldName = "deliveryTimeLimit_YMD")
    @JsonIgnore
    private Integer deliveryTimeLimit;

    @TmField(text = "交货状态", type = EFieldType.combo)
    @Column(length = 50)
    private String deliveryStatus;

    @TmField(text = "发运方式", type = EFieldType.combo)
    @Column(length = 50)
    private String transportType;

    @TmField(text = "运费", type = EFieldType.num182, exportFieldName = "TransportFee_FMT")
    @Column(precision = 18, scale = 2)
    private BigDecimal transportFee = new BigDecimal(0);

    @TmField(text = "收货地址")
    @Column(length = 500)
    private String receivingAddr;

    @TmField(text = "备注")
    @Column(length = 2048)
    private String memo;

    @TmField(text = "创建人", type = EFieldType.userlist, exportFieldName = "Creater_FMT")
    @Column
    private Long creater;

    /**
     * Both timestamps start at TimeUtils.now() when the object is built, so a new order has them
     * before any setter runs.
     */
    @TmField(text = "创建时间", type = EFieldType.datetime, exportFieldName = "CreateTime_FMT")
    @Column(length = 15)
    private Long createTime = TimeUtils.now();

    @TmField(text = "修改人", type = EFieldType.userlist, exportFieldName = "Modifyer_FMT")
    @Column
    private Long modifyer;

    @TmField(text = "修改时间", type = EFieldType.datetime, exportFieldName = "ModifyTime_FMT")
    @Column(length = 15)
    private Long modifyTime = TimeUtils.now();

    public long getContactID()
    {
        if(this.contact != null)
            return this.contact.getPid();
        return 0;
    }

    @TmField(text = "客户姓名", filterable = false)
    public String getContactName()
    {
        if(this.contact != null)
            return this.contact.get姓名();
        return "";
    }

    @TmField(text = "客户性别", filterable = false)
    public String getContactSex()
    {
        if(this.contact != null)
            return this.contact.get性别();
        return "";
    }

    /**
     * Builds one map per relation that has a product. The product's properties go in first and the
     * relation's on top, so any key both share takes the relation's value. The product pid is read
     * beforehand and added as productId so it survives. Relations without a product, or whose
     * conversion throws, are left out after the stack trace is printed, and with no relations the
     * list is empty, never null.
     */
    public List<Map> getProducts()
    {
        List<Map> products = new ArrayList<>();
        if(productRelas != null && productRelas.size() > 0)
        {
            for(OrderProductRel rel : productRelas)
            {
                if(rel.getTheProduct() != null)
                {
                    Product p = rel.getTheProduct();
                    try
                    {
                        long prodPid = p.getPid();
                        Map mapP = MapBeanUtils.toMap(p);
                        Map mapRel = MapBeanUtils.toMap(rel);
                        mapP.putAll(mapRel);
                        mapP.put("productId", prodPid);
                        products.add(mapP);
                    }
                    catch(IllegalAccessException | InvocationTargetException | NoSuchMethodException | SecurityException
                            | IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return products;
        }
        return products;
    }

    public String getProdSumMoney_FMT()
    {
        return NumberFormatter.format(this.prodSumMoney);
    }

    /**
     * Rebuilds productRelas and the three totals from a JSON list of ProductInOrder. An entry with
     * a pid updates the matching relation, and any other entry creates one when its product is
     * found. Relations the list does not name move to removedPRelas. A blank json only stores the
     * string. Every entry needs a productId, since a null one throws out of the method, and
     * malformed json throws IllegalArgumentException.
     */
    public void setProdParamJson(Session sess, String json)
    {
        // The string is stored before parsing, so even a call that later throws keeps it.
        this.prodParamJson = json;
        if(StringUtils.isNotBlank(json))
        {
            try
            {
                // Gathers every relation the list resolves to, matched or new; whatever in
                // productRelas is not in it after the loop counts as removed.
                Set<OrderProductRel> addedPRelas = new HashSet<>();
                List<ProductInOrder> lstPio = JsonMapper.fromJson(json, new TypeReference<List<ProductInOrder>>()
                {
                });
                // An empty list or a null parse result skips this block and leaves the three
                // totals as they were. The removal step below still runs with nothing added, so
                // every current relation moves to removedPRelas.
                if(lstPio != null && lstPio.size() > 0)
                {
                    this.prodSumMoney = new BigDecimal(0);
                    this.prodAmountTotalCount = new BigDecimal(0);
                    this.prodTotalCount = 0;
                    // A pid picks an existing relation, and a missing or unknown pid means a new
                    // one. For example, entries {pid 5, productId 7} and {productId 7} both name
                    // product 7 yet yield relation 5 and a fresh relation.
                    for(ProductInOrder pio : lstPio)
                    {
                        boolean exist = false;
                        OrderProductRel oprEntity = null;
                        if(pio.getPid() != null)
                        {
                            for(OrderProductRel opr : this.productRelas)
                            {
                                // Compared through longValue because two Long objects compared
                                // with == would be compared by identity.
                                if(opr.getPid().longValue() == pio.getPid().longValue())
                                {
                                    exist = true;
                                    oprEntity = opr;
                                    // keep a copy of the relation as it was before the update
                                    OrderProductRel tmp = new OrderProductRel();
                                    try
                                    {
                                        // If this copy throws, the exception is swallowed and no
                                        // snapshot is kept, but the update below still goes ahead.
                                        MapBeanUtils.copy(oprEntity, tmp);
                                        this.existPRelas.add(tmp);
                                    }
                                    catch(Exception e)
                                    {
                                    }
                                    break;
                                }
                            }
                        }
                        GenericDao<Product> pDao = new GenericDao<>(Product.class);
                        Product p = pDao.get(sess, pio.getProductId().longValue());
                        // When the lookup finds nothing, a matched relation keeps its old product
                        // and is still updated and counted below.
                        if(p != null)
                        {
                            if(!exist)
                            {
                                oprEntity = new OrderProductRel();
                                // Only new relations get the back-reference set here; matched ones
                                // come from productRelas as they are.
                                oprEntity.setTheOrder(this);
                            }
                            oprEntity.setTheProduct(p);
                        }

                        if(oprEntity != null)
                        {
                            try
                            {
                                // Entry values land on the relation before the totals read it, so
                                // the sums use the new price and amount. If the copy throws, the
                                // trace is printed and this line is left out of the totals, yet
                                // the relation is still kept below.
                                MapBeanUtils.copy(pio, oprEntity);
                                // Each line adds price times amount: orderPrice 12.50 with
                                // orderAmount 2 adds 25.00, then orderPrice 3 with orderAmount 1.5
                                // adds 4.50, giving 29.50 here and 3.5 in prodAmountTotalCount.
                                this.prodSumMoney = this.prodSumMoney
                                        .add(oprEntity.getOrderPrice().multiply(oprEntity.getOrderAmount()));
                                this.prodAmountTotalCount = this.prodAmountTotalCount.add(oprEntity.getOrderAmount());
                            }
                            catch(IllegalAccessException | InvocationTargetException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // A new entry whose product is not found makes no relation and is not
                        // counted.
                        if(oprEntity == null)
                            continue;
                        // A duplicate entry for the same pid updates that relation twice: the
                        // later values win, but both entries add to the totals.
                        this.productRelas.add(oprEntity);
                        addedPRelas.add(oprEntity);
                    }
                    // Counts the relations taken from the list, not distinct products, so the
                    // example above gives 2.
                    this.prodTotalCount += addedPRelas.size();
                }
                // Dropped relations are collected first and removed afterwards, so productRelas is
                // not changed while it is being iterated.
                Set<OrderProductRel> delOPR = new HashSet<>();
                for(OrderProductRel add : this.productRelas)
                {
                    if(!addedPRelas.contains(add))
                    {
                        delOPR.add(add);
                    }
                }
                this.removedPRelas.addAll(delOPR);
                this.productRelas.removeAll(delOPR);
                this.existPRelas.removeAll(delOPR);
            }
            catch(IOException e)
            {
                // The checked IOException from parsing is rethrown unchecked, so callers need no
                // throws clause.
                throw new IllegalArgumentException(e);
            }
        }
    }

    public String getPaidupSumMoney_FMT()
    {
        return NumberFormatter.format(this.paidupSumMoney);
    }

    /**
     * Empty string when no limit is set, otherwise DateFormatter.formatDate of the stored int.
     */
    public String getDeliveryTimeLimit_YMD()
    {
        if(this.deliveryTimeLimit != null)
            return DateFormatter.formatDate(this.deliveryTimeLimit.intValue());
        return "";
    }

    /**
     * Counterpart of getDeliveryTimeLimit_YMD: a blank string clears the limit to null, and
     * anything else is parsed and narrowed from long to int.
     */
    public void setDeliveryTimeLimit_YMD(String fmt)
    {
        if(StringUtils.isNotBlank(fmt))
            this.deliveryTimeLimit = (int) DateTimeParser.parseDate(fmt);
        else
            this.deliveryTimeLimit = null;
    }

    public String getTransportFee_FMT()
    {
        return NumberFormatter.format(this.transportFee);
    }

    /**
     * Resolves the creator id to a name through UserDao; getModifyer_FMT does the same for the
     * modifier.
     */
    public String getCreater_FMT()
    {
        return UserDao.getUserName(this.creater);
    }

    /**
     * Empty string for a null time; otherwise formatted as date and time, as getModifyTime_FMT
     * does too.
     */
    public String getCreateTime_FMT()
    {
        if(this.createTime != null)
            return DateFormatter.formatDateTime(this.createTime.longValue());
        return "";
    }

    public String getModifyer_FMT()
    {
        return UserDao.getUserName(this.modifyer);
    }

    public String getModifyTime_FMT()
    {
        if(this.modifyTime != null)
            return DateFormatter.formatDateTime(this.modifyTime.longValue());
        return "";
    }

    public String getSid()
    {
        return sid;
    }

    public String getNum()
    {
        return num;
    }

    public String getStatus()
    {
        return status;
    }

    public Contacts getContact()
    {
        return contact;
    }

    /**
     * Returns the live set, so changes made through it change what gets persisted.
     */
    public Set<OrderProductRel> getProductRelas()
    {
        return productRelas;
    }

    public Set<OrderProductRel> getExistPRelas()
    {
        return existPRelas;
    }

    public Set<OrderProductRel> getRemovedPRelas()
    {
        return removedPRelas;
    }

    public BigDecimal getProdSumMoney()
    {
        return prodSumMoney;
    }

    public int getProdTotalCount()
    {
        return prodTotalCount;
    }

    public BigDecimal getProdAmountTotalCount()
    {
        return prodAmountTotalCount;
    }

    public String getProdParamJson()
    {
        return prodParamJson;
    }

    public String getPayType()
    {
        return payType;
    }

    public BigDecimal getPaidupSumMoney()
    {
        return paidupSumMoney;
    }

    public Integer getDeliveryTimeLimit()
    {
        return deliveryTimeLimit;
    }

    public String getDeliveryStatus()
    {
        return deliveryStatus;
    }

    public String getTransportType()
    {
        return transportType;
    }

    public BigDecimal getTransportFee()
    {
        return transportFee;
    }

    public String getReceivingAddr()
    {
        return receivingAddr;
    }

    public String getMemo()
    {
        return memo;
    }

    public Long getCreater()
    {
        return creater;
    }

    public Long getCreateTime()
    {
        return createTime;
    }

    public Long getModifyer()
    {
        return modifyer;
    }

    public Long getModifyTime()
    {
        return modifyTime;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public void setNum(String num)
    {
        this.num = num;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setContact(Contacts contact)
    {
        this.contact = contact;
    }

    public void setProductRelas(Set<OrderProductRel> productRelas)
    {
        this.productRelas = productRelas;
    }

    public void setExistPRelas(Set<OrderProductRel> existPRelas)
    {
        this.existPRelas = existPRelas;
    }

    public void setRemovedPRelas(Set<OrderProductRel> removedPRelas)
    {
        this.removedPRelas = removedPRelas;
    }

    public void setProdSumMoney(BigDecimal prodSumMoney)
    {
        this.prodSumMoney = prodSumMoney;
    }

    public void setProdTotalCount(int prodTotalCount)
    {
        this.prodTotalCount = prodTotalCount;
    }

    public void setProdAmountTotalCount(BigDecimal prodAmountTotalCount)
    {
        this.prodAmountTotalCount = prodAmountTotalCount;
    }

    /**
     * Stores the string only, unlike setProdParamJson(Session, String), which also rebuilds the
     * relations and totals.
     */
    public void setProdParamJson(String prodParamJson)
    {
        this.prodParamJson = prodParamJson;
    }

    public void setPayType(String payType)
    {
        this.payType = payType;
    }

    public void setPaidupSumMoney(BigDecimal paidupSumMoney)
    {
        this.paidupSumMoney = paidupSumMoney;
    }

    public void setDeliveryTimeLimit(Integer deliveryTimeLimit)
    {
        this.deliveryTimeLimit = deliveryTimeLimit;
    }

    public void setDeliveryStatus(String deliveryStatus)
    {
        this.deliveryStatus = deliveryStatus;
    }

    public void setTransportType(String transportType)
    {
        this.transportType = transportType;
    }

    public void setTransportFee(BigDecimal transportFee)
    {
        this.transportFee = transportFee;
    }

    public void setReceivingAddr(String receivingAddr)
    {
        this.receivingAddr = receivingAddr;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public void setCreater(Long creater)
    {
        this.creater = creater;
    }

    public void setCreateTime(Long createTime)
    {
        this.createTime = createTime;
    }

    public void setModifyer(Long modifyer)
    {
        this.modifyer = modifyer;
    }

    public void setModifyTime(Long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

}
