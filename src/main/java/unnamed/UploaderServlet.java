/*
 * Accepts a multipart upload of CSV or vCard files and stores each under a random name in the
 * app's upload/tmp directory. It then guesses the stored file's charset and replies with a
 * hand-built JSON object giving that charset, the stored name and its full path. The stored name
 * is a bare file name, a form that ContactImportServlet's file check accepts without resolving.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.StringUtils;
import org.brisarex.ArgUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet(urlPatterns = { "/servlet/UploaderServlet" }, asyncSupported = true)
public class UploaderServlet extends HttpServlet { 

	private static final Logger logger = LoggerFactory.getLogger(UploaderServlet.class);

	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		resp.setContentType("text/html");
		resp.setCharacterEncoding("utf-8");
        PrintWriter out = resp.getWriter(); 
        
        // Set before parsing so that multipart form fields decode as UTF-8.
        req.setCharacterEncoding("UTF-8");
		
		// 检测是否为多媒体上传
		boolean isMultipart = ServletFileUpload.isMultipartContent(req);

		// 如果不是则停止
		if (!isMultipart) {
			out.print(JsonMapper.toJsonResult(false,"未知异常"));
		} else {

			// Create a factory for disk-based file items
			try {
				// 服务器临时目录
				String tmpPath = ArgUtils.getAppHome() + "/upload/tmp/";
				tmpPath=tmpPath.replace('\\', '/');
				File savePath = new File(tmpPath);
				// Creates the upload directory on first use so the writes below have a target.
				if (!savePath.exists())
					savePath.mkdirs(); 
				
				// Fallback used when detection on the stored file yields nothing.
				String fileCharset = CharsetDetector.getDefaultCharset();//默认编码
				
				FileItemFactory factory = new DiskFileItemFactory();
				// Create a new file upload handler
				ServletFileUpload upload = new ServletFileUpload(factory);
				// 设置最大上传的文件大小
				int maxSizeM = 50;
				// 50 * 1024 * 1024 = 52,428,800 bytes for the whole request.
				upload.setSizeMax(maxSizeM*1024*1024);

				// Parse the request to get file items.
				List<FileItem> items = null;
				try {
					items = upload.parseRequest(req);
				} catch (FileUploadException e) {
					e.printStackTrace();
					// Any parse failure is reported as the size limit, not only an oversize
					// request.
					out.print(JsonMapper.toJsonResult(false,"文件大小超出限制，最大："+maxSizeM+"MB"));
					return;
				}

				// Process the uploaded file items
				Iterator<FileItem> iter = items.iterator();
				
				String fName = "";
				while (iter.hasNext()) {
					FileItem item = iter.next();

					// The extension check is case-insensitive; one bad file aborts the reply,
					// although files handled earlier in the loop are already written.
					if (!item.isFormField()) {
						// 扩展名
						if (!item.getName().toLowerCase().endsWith(".csv") && 
							!item.getName().toLowerCase().endsWith(".vcf")) {
							out.print(JsonMapper.toJsonResult(false,"文件只能为CSV格式或VCF格式."));
							return;
						} 
						// The client's file name is discarded; with several files only the last
						// UUID is kept in fName and reported.
						fName = UUID.randomUUID()+"";   //服务上的文件名称
						
						
						/**
						 * the file will be saved to a temporary location and
						 * must be moved to the desired permanent location.
						 **/
						File fileOnServer = new File(savePath.getPath(), fName);
						item.write(fileOnServer);
					}
				}
				// Detection runs on the last stored file only.
				String charset = CharsetDetector.detectCharset(savePath.getPath()+"/"+fName);
				fileCharset = StringUtils.isBlank(charset) ? fileCharset : charset;
				
				StringBuilder jsonSB = new StringBuilder();
				// Values are concatenated inside single quotes with unquoted keys, so the reply is
				// built by hand rather than through JsonMapper.
				jsonSB.append("{success:true, fileCharset:'"+fileCharset+"', fileName:'");
				jsonSB.append(fName);
				jsonSB.append("', fullPath:'"+tmpPath+fName+"'");
				jsonSB.append("}");
				
				out.print(jsonSB.toString());
			} catch (Exception e) {
				logger.error("",e);
				out.print(JsonMapper.toJsonResult(false,e.getMessage()));
				return;
			}
		}
		out.flush();
        out.close(); 
	} 
}
