/*
 * Wraps every method that carries @Logger. It runs the method, reads the logged-in user's identity
 * from the HTTP session, and hands that identity and the join point to LogService, which builds
 * and saves a log record. The session object is read by bean property names, so it must expose
 * personID, hostIP, personName, departmentID and departmentName.
 */
package gds.framework.aspect;

import gds.framework.log.service.LogService;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: 日志横切面<br>
 *
 */
@Aspect
@Component
public class LogAspect {

	@Autowired
	private LogService logServiceImpl;

	@Autowired
	private HttpServletRequest request;

	public static final String ENTER_USER_KEY = "ENTER_USERINFO_KEY";

	/**
	 * 
	 * loggerRecord: AOP方式 <br>
	 *
	 * aJoinPoint:连接点<br>
	 *
	 * return: 切面返回值<br>
	 *
	 * throws: 异常<br>
	 */
	@Around(value = "@annotation(gds.framework.annotation.Logger)")
	public Object loggerRecord(final ProceedingJoinPoint aJoinPoint)
			throws Throwable {
		// The method runs first, so a log is written only after a normal return; if the method
		// throws, nothing is logged.
		Object result = aJoinPoint.proceed();

		String personID = "";
		String hostIP = "";
		String personName = "";
		String departmentID = "";
		String departmentName = "";

		// With no user in the session, all five values stay empty strings and the log is still
		// saved.
		if (request.getSession().getAttribute(ENTER_USER_KEY) != null) {
			personID = BeanUtils.getProperty(
					request.getSession().getAttribute(ENTER_USER_KEY),
					"personID");
			hostIP = BeanUtils.getProperty(
					request.getSession().getAttribute(ENTER_USER_KEY), "hostIP");
			personName = BeanUtils.getProperty(
					request.getSession().getAttribute(ENTER_USER_KEY),
					"personName");
			departmentID = BeanUtils.getProperty(
					request.getSession().getAttribute(ENTER_USER_KEY),
					"departmentID");
			departmentName = BeanUtils.getProperty(
					request.getSession().getAttribute(ENTER_USER_KEY),
					"departmentName");
		}
		logServiceImpl.addLog(aJoinPoint, personID, personName, departmentID,
				departmentName, hostIP);
		return result;
	}
}
