/*
 * Reads vCard files in a given charset with ez-vcard. It can build a plain-text summary, import
 * the cards as contacts through ContactSaver, or return a JSON preview. Import and preview both
 * turn each card into a Contacts with toContact, which skips cards without phone numbers. Each
 * method opens its own reader and closes it in finally.
 */
package unnamed;

import ezvcard.VCard;
import ezvcard.io.text.VCardReader;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Telephone;
import ezvcard.property.Title;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.ContactGroup;
import org.app.contactsmanager.Contacts;
import org.brisarex.phone.CCPhoneNumber;
import org.pellevio.user.User;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCardImporter {

	private static final Logger LOG = LoggerFactory.getLogger( VCardImporter.class );
	
	private static GenericDao<ContactGroup> contactGroupDao = new GenericDao<ContactGroup>( ContactGroup.class );
	
	/**
	 * Only cards with a non-blank formatted name appear: a separator line, then the name,
	 * organisation values, titles and phone numbers, one per line.
	 */
	public static String readVCardSummary( String fName, String charSetName ) throws IOException {
		StringBuffer sb = new StringBuffer();
		
		File file = new File( fName );
		
		InputStreamReader is = new InputStreamReader( new FileInputStream( file ) , Charset.forName( charSetName ));
		try {
			VCardReader vcr = new VCardReader( is );
			VCard vcard = null;
			while ( ( vcard = vcr.readNext() ) != null ) {
				if ( vcard.getFormattedName() != null && StringUtils.isNotBlank( vcard.getFormattedName().getValue() ) ) {
					sb.append( "---------------------------------\n" );
					sb.append( vcard.getFormattedName().getValue() + "\n" );
					
					if( vcard.getOrganization() != null ){
						List<String> orgs = vcard.getOrganization().getValues();
						if( orgs != null ){
							for( String o : orgs ){
								sb.append(  o + "\n" );
							}
						}
					}
					
					List<Title> titles = vcard.getTitles();
					if( titles != null ){
						for( Title t : titles ){
							sb.append( t.getValue() + "\n" );
						}
					}
					
					List<Telephone> tels = vcard.getTelephoneNumbers();
					if( tels != null ){
						for( Telephone p : tels ){
							sb.append( p.getText() + "\n" );
						}
					}
				}
			}
		}catch( IOException ex ){
			// 将异常向上层抛
			throw ex;
		}finally{
			is.close();
		}
		
		return sb.toString();
	}
	
	/**
	 * Saves every convertible card in one session. The count returned includes cards skipped for
	 * having no phone, so it is the number of cards read, not the number saved.
	 */
	public static int importVCards( String fName, String charSetName, User currUser ) throws Exception {
		
		int n = 0;
		Session sess = null;
		
		File file = new File( fName );
		InputStreamReader is = new InputStreamReader( new FileInputStream( file ) , Charset.forName( charSetName ));
		try {
			VCardReader vcr = new VCardReader( is );
			sess = HibernateSessions.openSession();
			Transaction trans = sess.beginTransaction();
			VCard vcard = null;
			while ( ( vcard = vcr.readNext() ) != null ) {
				n++;
				Contacts c = toContact( vcard );
				if( c != null ){
					ContactSaver.saveContact( sess, c, null, currUser );
					// 每200条提交一次事务
					if( n % 200 == 0 ){
						LOG.debug( "已经导入:" + n + "行." );
						trans.commit();
						trans.begin();
					}
				}
			}
			
			// Commits whatever remains after the last full batch.
			trans.commit();
			
		}catch( IOException ex ){
			// 将异常向上层抛
			throw ex;
		} finally{
			HibernateSessions.closeSession( sess );
			is.close();
		}
		
		return n;
	}

	/**
	 * The preview group is built only in memory and wraps every convertible card; with no
	 * convertible cards the result is "".
	 */
	public static String previewVCards( String fName, String charSetName ) throws IOException {
		
		String sRet = "";
		List<Contacts> contacts = new LinkedList<Contacts>();
		
		File file = new File( fName );
		InputStreamReader is = new InputStreamReader( new FileInputStream( file ) , Charset.forName( charSetName ));
		try {
			VCardReader vcr = new VCardReader( is );
			VCard vcard = null;
			while ( ( vcard = vcr.readNext() ) != null ) {
				Contacts c = toContact( vcard );
				if( c != null ){
					contacts.add( c );
				}
			}
			
			if( contacts != null && contacts.size() > 0 ){
				ContactGroup cg = new ContactGroup();
				cg.set总人数( contacts.size() );
				cg.set成员( contacts );
				cg.set组名( "所有人(部分预览)" );
				cg.set标签题目( "联系人预览" );
				sRet = JsonMapper.toJson( cg );
			}
		}catch( IOException ex ){
			// 将异常向上层抛
			throw ex;
		}
		finally{
			is.close();
		}
		
		return sRet;
	}
	
	/**
	 * Returns null for a null card or one with no phone numbers; otherwise names a card without a
	 * formatted name "未命名".
	 */
	private static Contacts toContact( VCard vcard ){
		Contacts contact = null;
		if( vcard != null ){
			// 只导入含有电话号码的名片
			if( vcard.getTelephoneNumbers() != null && vcard.getTelephoneNumbers().size() > 0 ){
				contact = new Contacts();
			
				// 姓名
				String name = "未命名";
				if( vcard.getFormattedName() != null && StringUtils.isNotBlank( vcard.getFormattedName().getValue() ) ){
					name = vcard.getFormattedName().getValue();
				}
				contact.set姓名( name );

				// 性别
				if( vcard.getGender( ) != null ){
					if( vcard.getGender().isFemale() ){
						contact.set性别( "女" );
					}else if( vcard.getGender().isMale() ){
						contact.set性别( "男" );
					}
				}
				
				// 生日
				if( vcard.getBirthday() != null ){
					Date dt = vcard.getBirthday().getDate();
					if( dt != null ){
						// 生日用数制方式表示
						contact.set生日( Integer.parseInt( TimeUtils.format( dt ) ) );
					}
				}
				
				// 职务
				if( vcard.getTitles() != null && vcard.getTitles().size() > 0 ){
					contact.set职务( vcard.getTitles().get( 0 ).getValue() );
				}
				
				// 对电话号码进行分解,依次赋予相关的电话属性
				List<Telephone> phones = vcard.getTelephoneNumbers();
				for( Telephone ph : phones ){
					String phNum = ph.getText();
					boolean isFax = false;
					Set<TelephoneType> types = ph.getTypes();
					if( types != null ){
						for( TelephoneType type : types ){
							// A number marked FAX goes to the fax field, so with several fax
							// numbers the last one read is kept.
							if( type == TelephoneType.FAX ){
								isFax = true;
							}
						}
					}
					
					if( isFax ){
						contact.set传真( phNum );
					}else{
						// 对电话号码进行识别,区分手机号和固定电话
						CCPhoneNumber ccph = Licensee.phoneNumberUtil.parse( phNum );
						// Numbers that parse as mobile fill three mobile slots in order, so a
						// fourth mobile is dropped; numbers that fail to parse (null) are treated
						// as landlines.
						if( ccph != null && ccph.is手机号() ){
							if( StringUtils.isBlank( contact.get个人手机() ) ){
								contact.set个人手机( phNum ); 
							}else if( StringUtils.isBlank( contact.get工作手机() ) ){
								contact.set工作手机( phNum );
							}else if( StringUtils.isBlank( contact.get备用手机() ) ){
								contact.set备用手机( phNum );
							}
						}else{
							// 如果是固定电话,则依次填入单位座机、单位座机1、家庭座机字段中;
							if( StringUtils.isBlank( contact.get单位座机() ) ){
								contact.set单位座机( phNum ); 
							}else if( StringUtils.isBlank( contact.get单位座机1() ) ){
								contact.set单位座机1( phNum );
							}else if( StringUtils.isBlank( contact.get家庭座机() ) ){
								contact.set家庭座机( phNum );
							}
						}
						
					}
				}

				// 取第一个组织名作为单位名称
				if( vcard.getOrganization() != null && vcard.getOrganization().getValues() != null ){
					List<String> orgValues = vcard.getOrganization().getValues();
					if( orgValues != null && orgValues.size() > 0 ){
						contact.set单位名称( orgValues.get(0) );
					}
				}

				// 电邮
				if( vcard.getEmails() != null && vcard.getEmails().size() > 0 ){
					contact.set电邮( vcard.getEmails().get( 0 ).getValue() );
				}
				
				// 备注
				if( vcard.getNotes() != null && vcard.getNotes().size() > 0 ){
					// 只取第一个备注
					contact.set备注( vcard.getNotes().get( 0 ).getValue() );
				}
			}
		}
		return contact;
	}
}
