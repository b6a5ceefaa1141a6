/*
 * Holds one partner's settings, from partner, password, version and side type to the user cap,
 * titles, logo, SMS text and two link-and-icon pairs. Each field carries a one- or two-letter
 * JsonProperty key, so the JSON form uses those short keys instead of the property names. Every
 * field has a non-null default, so a freshly built instance is complete before any setter runs.
 */
package org.zallalio;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EOemPartner;
import org.brisarex.enums.ESideType;
import org.brisarex.enums.EVersionType;

/**
 * OEM信息
 *
 */
public class OemInfoShort extends AbsPojoEntity
{
    @JsonIgnore
    private Long pid = 0L;

    /**
     * Partner, version and side type have fixed enum defaults, so JSON that omits pr, vt or st
     * leaves those defaults in place.
     */
    @JsonProperty("pr")
    private EOemPartner partner = EOemPartner.tmmtechv6;

    @JsonProperty("pw")
    private String partnerPwd = "";

    @JsonProperty("vt")
    private EVersionType verType = EVersionType.S1;

    @JsonProperty("st")
    private ESideType sideType = ESideType.server;

    @JsonProperty("muc")
    private int maxUserCount = 0;

    @JsonProperty("ln")
    private String logoName = "";

    @JsonProperty("t1")
    private String title1 = "欢迎使用示例电话助手";

    @JsonProperty("t2")
    private String title2 = "示例科技·版权所有 2013-2015     助手支持QQ群:000000000";

    @JsonProperty("ss")
    private String smsSign = "示例助手";

    /**
     * Public as well as reachable through getCreateTime and setCreateTime; it holds epoch
     * milliseconds taken when the object is built, and a ct value in JSON replaces it.
     */
    @JsonProperty("ct")
    public long createTime = new Date().getTime();

    /**
     * Each flag pairs with a Url and an Icon string: fx with fy and fz, j0 with j1 and j2. Both
     * flags default to true, while their Url and Icon strings default to empty.
     */
    @JsonProperty("fx")
    private boolean 官方论坛 = true;

    @JsonProperty("fy")
    private String 官方论坛Url = "";

    @JsonProperty("fz")
    private String 官方论坛Icon = "";

    @JsonProperty("j0")
    private boolean 最新主题 = true;

    @JsonProperty("j1")
    private String 最新主题Url = "";

    @JsonProperty("j2")
    private String 最新主题Icon = "";

    /**
     * j3 and j4 hold the SMS sales caption and its link text, both with non-empty defaults.
     */
    @JsonProperty("j3")
    private String smsSaleTips = "淘宝短信充值：";

    @JsonProperty("j4")
    private String smsSaleUrl = "shop.example";



    /**
     * Plain accessors follow; the setters do no checks, so passing null replaces a non-null
     * default with null.
     */
    public EOemPartner getPartner()
    {
        return partner;
    }

    
    public String getPartnerPwd()
    {
        return partnerPwd;
    }

    
    public EVersionType getVerType()
    {
        return verType;
    }

    
    public ESideType getSideType()
    {
        return sideType;
    }

    
    public int getMaxUserCount()
    {
        return maxUserCount;
    }


    public String getLogoName()
    {
        return logoName;
    }

    
    public String getTitle1()
    {
        return title1;
    }

    
    public String getTitle2()
    {
        return title2;
    }

    
    public String getSmsSign()
    {
        return smsSign;
    }

    
    public long getCreateTime()
    {
        return createTime;
    }

    
    public boolean is官方论坛()
    {
        return 官方论坛;
    }

    
    public String get官方论坛Url()
    {
        return 官方论坛Url;
    }

    
    public String get官方论坛Icon()
    {
        return 官方论坛Icon;
    }

    
    public boolean is最新主题()
    {
        return 最新主题;
    }

    
    public String get最新主题Url()
    {
        return 最新主题Url;
    }

    
    public String get最新主题Icon()
    {
        return 最新主题Icon;
    }

    
    public String getSmsSaleTips()
    {
        return smsSaleTips;
    }
    
    
    public String getSmsSaleUrl()
    {
        return smsSaleUrl;
    }


    public void setPartner(EOemPartner partner)
    {
        this.partner = partner;
    }

    
    public void setPartnerPwd(String partnerPwd)
    {
        this.partnerPwd = partnerPwd;
    }

    
    public void setVerType(EVersionType verType)
    {
        this.verType = verType;
    }

    
    public void setSideType(ESideType sideType)
    {
        this.sideType = sideType;
    }

    
    public void setMaxUserCount(int maxUserCount)
    {
        this.maxUserCount = maxUserCount;
    }

    
    public void setLogoName(String logoName)
    {
        this.logoName = logoName;
    }

    
    public void setTitle1(String title1)
    {
        this.title1 = title1;
    }

    
    public void setTitle2(String title2)
    {
        this.title2 = title2;
    }

    
    public void setSmsSign(String smsSign)
    {
        this.smsSign = smsSign;
    }

    
    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    
    public void set官方论坛(boolean 官方论坛)
    {
        this.官方论坛 = 官方论坛;
    }

    
    public void set官方论坛Url(String 官方论坛Url)
    {
        this.官方论坛Url = 官方论坛Url;
    }

    
    public void set官方论坛Icon(String 官方论坛Icon)
    {
        this.官方论坛Icon = 官方论坛Icon;
    }

    
    public void set最新主题(boolean 最新主题)
    {
        this.最新主题 = 最新主题;
    }

    
    public void set最新主题Url(String 最新主题Url)
    {
        this.最新主题Url = 最新主题Url;
    }

    
    public void set最新主题Icon(String 最新主题Icon)
    {
        this.最新主题Icon = 最新主题Icon;
    }

    
    public void setSmsSaleTips(String smsSaleTips)
    {
        this.smsSaleTips = smsSaleTips;
    }

    
    public void setSmsSaleUrl(String smsSaleUrl)
    {
        this.smsSaleUrl = smsSaleUrl;
    }

}
