/*
 * Saves one log record through the MyBatis statement logMapper.addLog, stamping the current time
 * when the caller left it unset.
 */
package gds.framework.log.dao.impl;

import gds.framework.log.dao.LogDao;
import gds.framework.log.dto.LogDTO;

import java.util.Calendar;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Description: 日志仓库<br>
 *
 */

@Repository
public class LogDaoImpl implements LogDao {

	@Autowired
	protected SqlSessionTemplate sqlSessionTemplate;

	@Override
	public void addLog(final LogDTO aLogDTO) {
		// Only a null date counts as empty here, so a time the service has already set is kept.
		if (StringUtils.isEmpty(aLogDTO.getOprateTime())){
			aLogDTO.setOprateTime(Calendar.getInstance().getTime());
		}
		sqlSessionTemplate.insert("logMapper.addLog", aLogDTO);
	}

}
