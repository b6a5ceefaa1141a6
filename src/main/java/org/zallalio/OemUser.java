/*
 * Carries one partner's authorization data and moves it as an encrypted string. toString turns the
 * object into JSON and encrypts it with OemCipher, while the static decrypt runs OemCipher.decrypt
 * and parses the JSON back. decrypt keeps the result only when its partner equals the given
 * OemInfo's, and isValid then accepts it only on the calendar day of its createTime.
 */
package org.zallalio;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EOemPartner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.JsonMapper;
import unnamed.OemCipher;

/**
 * OEM用户
 *
 */
public class OemUser extends AbsPojoEntity
{
    @JsonIgnore
    public final static String argClassify = "oemuser";
    @JsonIgnore
    public final static String argLastDate = "lastDate";
    @JsonIgnore
    public final static String argSumMin = "sumMin";
    @JsonIgnore
    public final static String argSurplusDays = "surDays";
    @JsonIgnore
    public final static String argMaxUserLimit = "maxUser";

    private static final Logger logger = LoggerFactory.getLogger(OemInfo.class);

    /**
     * One shared yyyyMMdd formatter that isValid uses to reduce both timestamps to calendar days
     * in the default time zone.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    @JsonIgnore
    private Long pid = 0L;

    @JsonProperty("p")
    private EOemPartner partner = EOemPartner.tmmtechv6;

    /**
     * -1 is the default here and for authStartDate and authDays; for authDays it means no day
     * limit, as hasDayLimit returns true only for 0 or more.
     */
    @JsonProperty("u")
    private int maxUser = -1;

    @JsonProperty("s")
    private long authStartDate = -1;

    @JsonProperty("d")
    private int authDays = -1;

    /**
     * Epoch milliseconds from when the object is built; key c replaces it on parse, and parsed
     * JSON without c keeps the parse-time value, which isValid sees as today.
     */
    @JsonProperty("c")
    private long createTime = new Date().getTime();

    @JsonIgnore
    public boolean hasDayLimit()
    {
        if(this.authDays >= 0)
            return true;
        return false;
    }

    /* 授权信息仅在创建当天有效 */
    @JsonIgnore
    public boolean isValid()
    {
        // Only the day counts, not elapsed time: a grant created at 23:59 fails at 00:01 the next
        // day, although two minutes have passed.
        String currYmd = sdf.format(new Date());
        String authCreateYmd = sdf.format(new Date(this.getCreateTime()));
        return currYmd.equals(authCreateYmd);
    }

    /**
     * Returns null instead of throwing for blank input, a blank decrypted string, a partner
     * mismatch or any exception. A JSON null or a null oemInfo also ends there, since the
     * NullPointerException is caught and logged. Codes -1003, -1002 and -1001 in the log mark
     * blank input, blank JSON and mismatch.
     */
    @JsonIgnore
    public final static OemUser decrypt(String oemStr, OemInfo oemInfo)
    {
        OemUser oemUser = null;
        if(StringUtils.isNotBlank(oemStr))
        {
            try
            {
                String json = OemCipher.decrypt(oemStr);
                if(StringUtils.isNotBlank(json))
                {
                    OemUser user = JsonMapper.fromJson(json, OemUser.class);
                    if(user.getPartner() == oemInfo.getPartner())
                        oemUser = user;
                    else
                        logger.error("授权不正确.[-1001]");
                }
                else
                    logger.error("授权不正确.[-1002]");
            }
            catch(Exception e)
            {
                logger.error("", e);
            }
        }
        else
        {
            logger.error("授权不正确.[-1003]");
        }
        return oemUser;
    }

    /**
     * Gives the encrypted JSON instead of readable fields, so logging an OemUser or joining it
     * into a string shows cipher text.
     */
    @Override
    public String toString()
    {
        return OemCipher.encrypt(JsonMapper.toJson(this));
    }

    public EOemPartner getPartner()
    {
        return partner;
    }

    public int getMaxUser()
    {
        return maxUser;
    }

    public long getAuthStartDate()
    {
        return authStartDate;
    }

    public int getAuthDays()
    {
        return authDays;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setPartner(EOemPartner partner)
    {
        this.partner = partner;
    }

    public void setMaxUser(int maxUser)
    {
        this.maxUser = maxUser;
    }

    public void setAuthStartDate(long authStartDate)
    {
        this.authStartDate = authStartDate;
    }

    public void setAuthDays(int authDays)
    {
        this.authDays = authDays;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

}
