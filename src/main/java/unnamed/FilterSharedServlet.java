/*
 * Handles web actions for shared filter nodes. Each action opens a Hibernate session, calls
 * FilterSharedService and closes the session in a finally block. The actions return JSON strings
 * built by JsonMapper. addNode, updateNode, deleteNode and doFilter build their success message
 * before doing any work. So they return it even when the input is skipped, as long as no exception
 * is thrown. getAll turns the stored nodes into a two-level tree: a root with one leaf per node.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.app.filterShared.FilterSharedNode;
import org.app.filterShared.FilterTreeNodeView;
import org.brisarex.enums.ETreeNodeType;
import org.pellevio.user.User;
import org.hibernate.Session;

/**
 * 筛选条件共享
 */
@WebServlet(urlPatterns={"/action/FilterSharedServlet"})
public class FilterSharedServlet extends BaseServlet {

    //添加共享节点
    public String addNode(HttpServletRequest req, User currUser) throws IllegalAccessException, InvocationTargetException, SecurityException, NoSuchFieldException, NoSuchMethodException, InstantiationException, IllegalArgumentException, ClassNotFoundException { 
    	String msg = JsonMapper.toJsonResult(true, "保存成功!");
		Session sess = HibernateSessions.openSession();
		try {
			// This parameter must be a fully qualified class name, because it is passed to
			// Class.forName. An unknown name throws ClassNotFoundException out of the action.
			String fObjId = req.getParameter("destEntityClazz");
			String fGroupId = req.getParameter("filterGroupId");
			// The node is built from the request by GenericDao.initClassMember. A null result, or
			// a blank class name or group id, skips the save.
			FilterSharedNode fsn = GenericDao.initClassMember(sess, req, new FilterSharedNode());
			if (fsn != null && StringUtils.isNotBlank(fObjId) && StringUtils.isNotBlank(fGroupId)) {
				fsn.setUserId(currUser.getPid());
				FilterSharedService.addSharedNode(sess, Class.forName(fObjId), currUser.getPid(), fGroupId, fsn);
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		
		return msg;
    }
	
    //获取所有共享节点信息
	public String getAll(HttpServletRequest req) { 
		// Stays empty if the service returns a null list, so the caller then receives an empty
		// string.
		String msg = "";
		Session sess = HibernateSessions.openSession();
		try {
			List<FilterSharedNode> nodes = FilterSharedService.listSharedNodes(sess);
			if (nodes != null) {
				// The root has value 0 and pid 0, sits at layer 0, and is expanded.
				FilterTreeNodeView root = new FilterTreeNodeView();
				
				root.setText("自定义快捷筛选");
				root.setType(ETreeNodeType.ROOT);
				root.setValue(0L);
				root.setPid(0l);
				root.setLayer(0);
				root.setExpanded(true);
				// Each stored node becomes a leaf at layer 1. Its value is the node's pid, and its
				// ordinal is the node's sortIdx.
				for (FilterSharedNode node : nodes) {
					
					FilterTreeNodeView n = new FilterTreeNodeView(); 
					n.setPid(node.getPid()); 
					n.setText(node.getName());
					n.setName(node.getName());
					n.setSortCondition(node.getSortCondition());
					n.setTreeNode(node.getTreeNode());
					n.setOrdinal(node.getSortIdx());
					n.setSortIdx(node.getSortIdx());
					n.setUserId(node.getUserId());
					n.setOperTime(node.getOperTime());
					n.setFilterString(node.getFilterString());
					n.setType(ETreeNodeType.LEAF);
					n.setLayer(1);
					n.setParent(root);
					n.setValue(node.getPid());
					
					// Whether two leaves count as duplicates depends on FilterTreeNodeView's
					// equals method.
					if (!root.getChildren().contains(n)) {
						root.getChildren().add(n);
					}
				}
				
				// The root is wrapped in an outer view, so the JSON is an object whose children
				// hold the single root.
				FilterTreeNodeView all = new FilterTreeNodeView();
				all.getChildren().add(root);
				
				msg = JsonMapper.toJson(all); 
				// The session is still closed by the finally block when the method returns here.
				return msg;
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return msg; 
	}

	//保存共享节点信息
	public String updateNode(HttpServletRequest req) throws IllegalAccessException, InvocationTargetException, SecurityException, NoSuchFieldException, NoSuchMethodException, InstantiationException, IllegalArgumentException {
		String msg = JsonMapper.toJsonResult(true, "修改成功!");
		Session sess = HibernateSessions.openSession();
		try {
			FilterSharedNode fsn = GenericDao.initClassMember(sess, req, new FilterSharedNode());
			if (fsn != null) {
				FilterSharedService.updateSharedNode(sess, fsn);
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return msg;
	}

	//删除共享节点信息
	public String deleteNode(HttpServletRequest req) throws IllegalAccessException, InvocationTargetException, SecurityException, NoSuchFieldException, NoSuchMethodException, InstantiationException, IllegalArgumentException {
		String msg = JsonMapper.toJsonResult(true, "删除成功!");
		Session sess = HibernateSessions.openSession();
		try {
			String sPid = req.getParameter("pid"); 
			// isNumeric accepts only digits, so blank input and values like "-5" are skipped. A
			// digit string too large for a long, such as "12345678901234567890", passes this check
			// and then parseLong throws NumberFormatException.
			if (StringUtils.isNotBlank(sPid) && StringUtils.isNumeric(sPid)) {
				FilterSharedService.deleteSharedNode(sess, Long.parseLong(sPid));
			}
		} finally {
			HibernateSessions.closeSession(sess);
		}
		
		return msg;
	}

	//恢复选择的共享节点的筛选历史到当前用户的筛选历史中
	public String doFilter(HttpServletRequest req, User currUser) {
		String json = JsonMapper.toJsonResult(true, "操作成功.");
		String sPid = req.getParameter("pid");
		Session sess = HibernateSessions.openSession();
		try {
			// The pid is not checked first. A missing or non-numeric parameter makes parseLong
			// throw NumberFormatException before the service is called.
			FilterSharedService.applySharedFilter(sess, Long.parseLong(sPid), currUser.getPid());
		} finally {
			HibernateSessions.closeSession(sess);
		}
		return json;
	}

	
}
