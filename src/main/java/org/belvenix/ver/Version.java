/*
 * Keeps the program's version list in a static container filled once at class load and reports the
 * first entry's version string. Run with a -w argument, it writes the whole container as JSON to a
 * file.
 */
package org.belvenix.ver;

import com.update.pojo.VersionItem;
import com.update.pojo.VersionItemContainer;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

import unnamed.JsonMapper;

public class Version {
	
	private static VersionItemContainer versionContainer = new VersionItemContainer();
	
	static{
		versionContainer.getItems().add(new VersionItem(){{
			setVer("6.0.0");
			setDate("2015-04-19");
			setMemo("新版本发布.");
		}});
	}
	
	public static String getVersion(){
		String sRet = "";
		// An empty container gives ""; otherwise index 0 is reported, so the entry added first is
		// the version shown.
		if(versionContainer==null || versionContainer.getItems()==null || versionContainer.getItems().size()<=0)
			return sRet;
		return versionContainer.getItems().get(0).getVer();
	}
	
	
	public static void main(String[] args) {
		if(args.length>0){
			String arg = args[0];
			// A first argument without the -w prefix does nothing; an IOException is only printed.
			if(StringUtils.isNotBlank(arg) && arg.startsWith("-w")){
				try {
					String verBody = JsonMapper.toJson(versionContainer);
					// The text after -w is a raw prefix with no separator added: -w/opt/app/
					// writes /opt/app/fic/ver.dat, but -w/opt/app writes /opt/appfic/ver.dat.
					File wf = new File(new StringBuilder(arg.substring(2)).append("fic/").append("ver.dat").toString());
					FileUtils.writeStringToFile(wf, verBody, "utf-8");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			System.out.println("用法: Version <-wPathRoot>");
		}
	}

}
