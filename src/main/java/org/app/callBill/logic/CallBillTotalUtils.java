/*
 * Totals call duration per person, bucketed by time, and reshapes the result into a column-and-row
 * grid. queryCallBills returns rows as maps keyed cn, tc and dt. normalizeRows then rewrites those
 * rows in place. buildHeaderColumns, extractDataIndexes and pivotRows turn them into column
 * definitions, their dataIndex list, and one map per person. main shows the required order: get
 * timestamps, query, normalize, then build. Normalizing must come first, because pivotRows casts
 * tc to String and the query returns it as a Long. The class keeps no state apart from its logger.
 */
package org.app.callBill.logic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.app.common.enums.ETotalScope;
import org.pellevio.user.User;
import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.TimeUtils;
import unnamed.DateFormatter;
import unnamed.HibernateSessions;

public class CallBillTotalUtils {
	
	private static final Logger log = LoggerFactory.getLogger(CallBillTotalUtils.class);
	
	public static void main(String[] args){
		log.info("前一小时:"+getStartTimestamp(ETotalScope.时 , 1));
		log.info("前一天:"+getStartTimestamp(ETotalScope.天 , 1));
		log.info("前一月:"+getStartTimestamp(ETotalScope.月 , 1));
		log.info("前一年:"+getStartTimestamp(ETotalScope.年 , 1)); 
		
		Session sess = HibernateSessions.openSession();
		try{
			ETotalScope scope = ETotalScope.月;
			
			// start lies nine scope units before now; n = 0 gives the current moment as the upper
			// bound.
			long start = getStartTimestamp(scope, 9);
			long end = getStartTimestamp(scope , 0);
			
			//查询
			List<Map<String,Object>> result = queryCallBills(sess , scope , start,end,null);
			
			if(result != null && result.size() > 0){
				result = normalizeRows(result);
				List<Map<String,String>> columns = buildHeaderColumns(result , "dt" , "cn" , "日期");
				// The columns are built a second time from the same input, so fields lines up
				// index for index with columns.
				List<String> fields = extractDataIndexes( buildHeaderColumns(result , "dt" , "cn" , "日期"));
				List<Map<String,String>> data = pivotRows(result , "dt" , "cn" , "tc" , "00:00:00");
				
				Map<String,Object> finalResult = new LinkedHashMap<String,Object>();
				finalResult.put("columns", columns);
				finalResult.put("fields", fields);
				finalResult.put("data", data);
			}
		}finally {
			HibernateSessions.closeSession(sess);
		}
	}
	
	/**
	 * Keeps the column order, so position i holds the key under which pivotRows stores that
	 * column's value.
	 */
	public static List<String> extractDataIndexes(List<Map<String,String>> columns){
		List<String> cols = new ArrayList<>();
		for(Map<String,String> m : columns) cols.add(m.get("dataIndex"));
		return cols;
	}
	
	/**
	 * The first column shows firstColText with dataIndex colName_rowName. The rest follow the
	 * distinct colName values, e.g. dt values "01" and "02" give "dt_01" and "dt_02", in sorted
	 * order. A value equal to firstColText is merged away by the
	 * LinkedHashSet.
	 */
	public static List<Map<String,String>> buildHeaderColumns(List<Map<String,Object>> result , String colName , String rowName , String firstColText){
		List<Map<String,String>> cols = new ArrayList<>();
		Set<String> headers = new LinkedHashSet<>();
		// Added first so that the first loop pass is the fixed leading column.
		headers.add(firstColText);
		headers.addAll( collectDistinctValues(result , colName) );
		int n = 0;
		for(String s : headers){
			Map<String,String> m = new LinkedHashMap<>();
			// n++ <= 0 holds only on the first pass; with colName "dt" and rowName "cn", the
			// leading column gets dataIndex "dt_cn", the same key pivotRows uses for the row
			// label.
			if(n++<=0){
				m.put("text", firstColText);
				m.put("dataIndex", colName+"_"+rowName);
			}else{
				m.put("text", s);
				m.put("dataIndex", colName+"_"+s);
			}
			cols.add(m);
		}
		return cols;
	}
	
	/**
	 * Makes one map per distinct rowName value, in order of first appearance, with every column
	 * preset to nullVal. For example, rows (A, 01), (A, 02) and (B, 01) give A with dt_01 and
	 * dt_02 filled, and B with dt_02 left as nullVal.
	 */
	public static List<Map<String,String>> pivotRows(List<Map<String,Object>> result , String colName , String rowName , String valName , String nullVal){
		List<Map<String,String>> dim2 = new ArrayList<>();
		if(result != null){
			Map<String,Map<String,String>> dim = new LinkedHashMap<>();
			Map<String,String> newRow = null;
			Map<String,String> currRow = null;
			String row = null;
			String col = null;
			Set<String> headers = new LinkedHashSet<>();
			headers.add(rowName);
			headers.addAll( collectDistinctValues(result , colName) );
			for(Map<String,Object> map : result){
				// Both casts require String values; a cn left null or a non-String dt throws
				// ClassCastException.
				row = (String)map.get(rowName);
				col = (String)map.get(colName);
				if(!dim.containsKey(row)){
					newRow = new LinkedHashMap<>();
					int n = 0;
					for(String s : headers){
						// The first header is rowName, so its key, such as "dt_cn", holds the row
						// label rather than a value.
						if(n++<=0) newRow.put(colName+"_"+s, row);
						else
							newRow.put(colName+"_"+s, nullVal);
					}
					dim.put(row,newRow);
				}
				currRow = dim.get(row);
				// A later row with the same row and col overwrites the earlier value. A null col
				// writes the extra key colName_null, for example "dt_null", which has no matching
				// header column.
				currRow.put(colName+"_"+col, (String)map.get(valName));
			}
			for(Map.Entry<String,Map<String,String>> map : dim.entrySet()) dim2.add(map.getValue());
			return dim2;
		}
		else
			return dim2;
	}
	
	/**
	 * Null values are skipped and the values come sorted. A non-String value throws
	 * ClassCastException.
	 */
	public static Set<String> collectDistinctValues(List<Map<String,Object>> result , String name){
		// TreeSet order is lexicographic, so "10" sorts before "9".
		Set<String> headers = new TreeSet<>();
		if(result != null){
			for(Map<String,Object> map : result){
				for(Map.Entry<String ,Object> entry : map.entrySet())
					if( entry.getKey().equals(name) && entry.getValue() != null){
						headers.add( (String)entry.getValue() );
					}
			}
			return headers;
		}else return headers;
	}
	
	/**
	 * Mutates the maps through entry.setValue and returns the same list; keys other than dt, cn
	 * and tc are left as they are.
	 */
	public static List<Map<String,Object>> normalizeRows(List<Map<String,Object>> result){
		if(result != null){
			for(Map<String,Object> map : result){
				for(Map.Entry<String ,Object> entry : map.entrySet()){
					switch(entry.getKey()){	
					case "dt"/*日期*/:
						if(entry.getValue() != null){
							String v = (String)entry.getValue();
							if(StringUtils.isNotBlank(v)  && v.length()>=1){
								// Drops the first character, so "X123" becomes "123"; blank or
								// whitespace-only values are left unchanged.
								entry.setValue( v.substring(1) );
							}
						}
						break;
					case "cn"/*话务人*/:
						if(entry.getValue() == null ){
							entry.setValue( "未知" );
						}
						break;
					case "tc"/*通话时长*/:
						if(entry.getValue() != null ){
							// Requires a Long, which the sum query yields for tc; the value is
							// replaced by whatever formatDuration returns.
							entry.setValue( DateFormatter.formatDuration( (Long)entry.getValue() ) );
						}
						break;
					}
				}
			}
			return result;
		}
		else
			return result;
	}
	
	@SuppressWarnings("unchecked")
	public static List<Map<String,Object>> queryCallBills(Session sess , ETotalScope scope , long start,Long end,User user){
		// The %s placeholder in the select list is filled below with the dt expression, once the
		// rest of the statement has been assembled.
		String hql = "select new map( 话务人 as cn, coalesce(sum(通话时长),0) as tc %s ) from CallBillDetail d where ";
		if(user != null) hql += " d.话务pid = :cpid and ";
		hql += " d.通话起始时间 >= :start ";
		if(end != null) hql += " and d.通话起始时间 <= :end ";
		
		// Appending dt after this line makes the grouping 话务人 plus the time prefix, matching the
		// dt column in the select list.
		hql += " group by 话务人 ";
		String dt = "";
		switch(scope){
		// Each scope takes a different-length prefix of 通话起始时间 as its bucket.
		case 时:dt = " ,substring(通话起始时间,1,11) ";break;
		case 天:dt = " ,substring(通话起始时间,1,9) ";break;
		case 月:dt = " ,substring(通话起始时间,1,7) ";break;
		case 年:dt = " ,substring(通话起始时间,1,5) ";break;
		}
		
		hql += dt;
		// For a scope matched by none of the cases, dt stays empty, the grouping is by 话务人 alone,
		// and dt becomes a constant label cut from the start and end digits.
		if(StringUtils.isNotBlank(dt))
			hql = String.format(hql,dt + " as dt ");
		else	
			hql = String.format(hql , " ,'"+ (start+"").substring(0,11) + " - " + (end+"").substring(1,11) + "' as dt ");
		
		Query q = sess.createQuery(hql);
		// Each named parameter is bound under the same condition that added its clause, so no
		// parameter is set that the query lacks.
		q.setParameter("start", start);
		if(user != null) q.setParameter("cpid", user.getPid());
		if(end != null) q.setParameter("end", end);
		return q.list();
	}

	/**
	 * 
	 * @param n   重负当前时间倒退多少
	 */
	public static long getStartTimestamp(ETotalScope scope , int n){
		// Returned unchanged when the scope matches no case or the formatted time is not purely
		// digits.
		long lRet = TimeUtils.EMPTY;
		Calendar calCurrent = Calendar.getInstance();
		boolean flag = false;
		int type = 0;
		switch(scope){
		case 时:type = Calendar.HOUR_OF_DAY;flag=true;break;
		case 天:type=Calendar.DATE;flag=true;break;
		case 月:type=Calendar.MONTH;flag=true;break;
		case 年:type=Calendar.YEAR;flag=true;break;
		}
		if(flag){
			// Calendar.add carries into larger fields, so going back one hour from hour 0 lands on
			// the previous day.
			calCurrent.add(type, -n);
			String t = TimeUtils.formatDateTime(calCurrent.getTime().getTime());
			// isNumeric rejects any separator or sign, so only an all-digit string is parsed into
			// the long.
			if(StringUtils.isNotBlank(t) && StringUtils.isNumeric(t)){ lRet = Long.parseLong(t); }
		}
		return lRet;
	}
}
