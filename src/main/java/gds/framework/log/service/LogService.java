package gds.framework.log.service;

import gds.framework.log.service.impl.BussinessLog;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Description: 日志转换翻译服务层接口<br>
 *
 */
public interface LogService {

	/**
	 * 
	 * addLog: 由调用方包装日志 <br>
	 *
	 * aLog：日志包装<br>
	 */
	public void addLog(final BussinessLog aLog);

	/**
	 * 
	 * addLog: 面向切面形式 <br>
	 *
	 * aJoinPoint：连接点<br>
	 *
	 * throws: 异常<br>
	 */
	public void addLog(final ProceedingJoinPoint aJoinPoint,
			final String handlerID, final String handlerName,
			final String handlerDepartmentID,
			final String handlerDepartmentName, final String hostIP)
			throws NoSuchMethodException, SecurityException;
}
