package gds.framework.log.dao;

import gds.framework.log.dto.LogDTO;

/**
 * Persists one log record. The implementation stamps a time when none is set.
 */
public interface LogDao {
	/**
	 * 
	 * addLog: 保存日志 <br>
	 *
	 * aLogDTO：日志<br>
	 */
	public void addLog(final LogDTO aLogDTO);
}
