/*
 * Saves log records through LogDao by two routes. One takes a record built by the caller through a
 * BussinessLog. The other fills the handler fields and time itself, then fills the rest from the
 * join point's @Logger templates. Both methods are @Async, so when async is enabled they run off
 * the caller's thread and their exceptions do not reach the caller.
 */
package gds.framework.log.service.impl;

import gds.framework.log.dao.LogDao;
import gds.framework.log.dto.LogDTO;
import gds.framework.log.service.LogService;
import gds.framework.utils.ParseExpressionUtil;

import java.util.Calendar;

import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Description: 日志业务逻辑实现<br>
 *
 */
@Service
public class LogServiceImpl implements LogService {

	/**
	 * 数据访问层.
	 */
	@Qualifier("logDaoImpl")
	@Autowired
	private LogDao logDaoImpl;

	/** {@inheritDoc} */
	@Override
	@Async
	public void addLog(final BussinessLog aLog) {
		// envelopeLog is called here, so the record is built when this method runs, not when the
		// caller created the lambda.
		logDaoImpl.addLog(aLog.envelopeLog());
	}

	/** {@inheritDoc} */
	@Override
	@Async
	public void addLog(final ProceedingJoinPoint aJoinPoint,
			final String handlerID, final String handlerName,
			final String handlerDepartmentID,
			final String handlerDepartmentName, final String hostIP)
			throws NoSuchMethodException, SecurityException {
		LogDTO logDTO = new LogDTO();
		logDTO.setHandler(handlerID);
		logDTO.setHandlerName(handlerName);
		logDTO.setHandlerDepartmentID(handlerDepartmentID);
		logDTO.setHandlerDepartmentName(handlerDepartmentName);
		logDTO.setHostIP(hostIP);
		logDTO.setOprateTime(Calendar.getInstance().getTime());
		logDTO = ParseExpressionUtil.getEnlopedLogDTO(aJoinPoint, logDTO);
		logDaoImpl.addLog(logDTO);
	}

}
