/*
 * Callback that builds a ready LogDTO for LogService.addLog to save.
 */
package gds.framework.log.service.impl;

import gds.framework.log.dto.LogDTO;

@FunctionalInterface
public interface BussinessLog {

    /**
     * Description: 包装日志<br>
     */
    public LogDTO envelopeLog();
}
