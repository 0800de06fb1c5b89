/*
 * Exposes three endpoints for exercising the logging framework. /login stores a user map in the
 * session under LogAspect.ENTER_USER_KEY. /users carries a @Logger annotation whose summary is an
 * expression over the bound UserDTO. /notices builds its own LogDTO inside a lambda passed to
 * LogService.addLog.
 */
package gds.example;

import gds.framework.annotation.Logger;
import gds.framework.aspect.LogAspect;
import gds.framework.log.dto.LogDTO;
import gds.framework.log.service.LogService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 示例接口：登录、带 @Logger 的操作、调用方包装的日志<br>
 *
 */
@RestController
public class ExampleController {

	@Autowired
	private LogService logServiceImpl;

	/**
	 * login: 把登录用户放入会话 <br>
	 */
	@PostMapping("/login")
	public Map<String, String> login(@RequestParam final String personID,
			@RequestParam final String personName,
			@RequestParam final String departmentID,
			@RequestParam final String departmentName,
			final HttpServletRequest aRequest) {
		// The tests expect these values to appear in the HANDLER, HANDLER_NAME,
		// HANDLER_DEPARTMENT_ID, HANDLER_DEPARTMENT_NAME and HOST_IP columns.
		Map<String, String> user = new HashMap<String, String>();
		user.put("personID", personID);
		user.put("personName", personName);
		user.put("departmentID", departmentID);
		user.put("departmentName", departmentName);
		user.put("hostIP", aRequest.getRemoteAddr());
		aRequest.getSession().setAttribute(LogAspect.ENTER_USER_KEY, user);
		return user;
	}

	/**
	 * addUser: 新增用户，由切面记录日志 <br>
	 */
	@PostMapping("/users")
	@Logger(moduleForm = "用户管理", logFrom = "用户新增页", logType = "新增", summary = "'新增用户'+#aUserDTO.name+'，性别'+#aUserDTO.sex")
	public String addUser(final UserDTO aUserDTO) {
		// The summary expression names the parameter as aUserDTO. The test expects sex code 1 to
		// be rendered as 男 in the logged summary.
		return "saved " + aUserDTO.getName();
	}

	/**
	 * publishNotice: 发布公告，日志由调用方包装 <br>
	 */
	@PostMapping("/notices")
	public String publishNotice(@RequestParam final String content) {
		// No time is set here, yet the test expects OPRATE_TIME to be filled in.
		logServiceImpl.addLog(() -> {
			LogDTO logDTO = new LogDTO();
			logDTO.setModuleForm("公告管理");
			logDTO.setLogFrom("公告发布页");
			logDTO.setLogType("发布");
			logDTO.setSummary("发布公告：" + content);
			return logDTO;
		});
		return "published";
	}
}
