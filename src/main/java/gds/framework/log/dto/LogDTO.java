/*
 * Serializable holder for one audit log record, passed as the parameter object of the MyBatis
 * insert. LogServiceImpl fills the handler fields from the session user and sets the time.
 * ParseExpressionUtil fills moduleForm, logFrom, logType and summary from the evaluated @Logger
 * templates. LogDaoImpl sets the time only if it is still null. There is no logic beyond plain
 * accessors and toString, and no field is validated, so any field may be null.
 */
package gds.framework.log.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Description: 日志实体<br>
 *
 */
public class LogDTO implements Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1729584126448564436L;

    /**
     * 模块.
     */
    private String moduleForm;

    /**
     * 来自页面.
     */
    private String logFrom;

    /**
     * 操作类型.
     */
    private String logType;

    /**
     * 操作时间.
     */
    private Date oprateTime;

    /**
     * 操作者统一认证码.
     */
    private String handler;

    /**
     * IP地址.
     */
    private String hostIP;

    /**
     * 根据上下文替换后的日志摘要.
     */
    private String summary;

    /**
     * 操作者.
     */
    private String handlerName;

    /**
     * 操作者部门代码.
     */
    private String handlerDepartmentID;

    /**
     * 操作者部门.
     */
    private String handlerDepartmentName;

    /**
     * 获取模块.
     * 
     * @return 模块
     */
    public String getModuleForm() {
        return moduleForm;
    }

    /**
     * 设置模块.
     * 
     * @param moduleForm
     *            模块
     */
    public void setModuleForm(final String moduleForm) {
        // On the aspect route, moduleForm, like logFrom and logType, holds the evaluated @Logger
        // template text.
        this.moduleForm = moduleForm;
    }

    /**
     * 获取执行日志的页面.
     * 
     * @return 页面
     */
    public String getLogFrom() {
        return logFrom;
    }

    /**
     * 设置执行日志的页面.
     * 
     * @param logFrom
     *            页面
     */
    public void setLogFrom(final String logFrom) {
        this.logFrom = logFrom;
    }

    /**
     * 获取日志类型.
     * 
     * @return 日志类型
     */
    public String getLogType() {
        return logType;
    }

    /**
     * 设置日志类型.
     * 
     * @param logType
     *            日志类型
     */
    public void setLogType(final String logType) {
        this.logType = logType;
    }

    /**
     * 获取操作日志的时间.
     * 
     * @return 操作时间
     */
    public Date getOprateTime() {
        // LogServiceImpl sets this on the aspect route; on the BussinessLog route it may arrive
        // null, and LogDaoImpl then supplies the current time.
        return oprateTime;
    }

    /**
     * 设置操作日志的时间.
     * 
     * @param oprateTime
     *            操作时间
     */
    public void setOprateTime(final Date oprateTime) {
        this.oprateTime = oprateTime;
    }

    /**
     * 获取进行日志的操作者.
     * 
     * @return 操作者
     */
    public String getHandler() {
        // On the aspect route this holds the session user's personID, read as a String through
        // BeanUtils.
        return handler;
    }

    /**
     * 设置进行操作的人.
     * 
     * @param handler
     *            操作人
     */
    public void setHandler(final String handler) {
        this.handler = handler;
    }

    /**
     * 获取操作者的ip.
     * 
     * @return ip
     */
    public String getHostIP() {
        // Copied from the session user's hostIP property on the aspect route; it is empty when no
        // user is in the session.
        return hostIP;
    }

    /**
     * 设置操作者ip.
     * 
     * @param hostIP
     *            ip
     */
    public void setHostIP(final String hostIP) {
        this.hostIP = hostIP;
    }

    /**
     * 获取日志的abstract摘要（动态）.
     * 
     * @return 摘要
     */
    public String getSummary() {
        // Holds the SpEL result of @Logger.summary, with TransCode fields already replaced by
        // their labels.
        return summary;
    }

    /**
     * 设置日志的abstract摘要（动态）.
     * 
     * @param summary
     *            摘要
     */
    public void setSummary(final String summary) {
        this.summary = summary;
    }

    /**
     * 获取 操作者姓名.
     * 
     * @return the handler name
     */
    public String getHandlerName() {
        return handlerName;
    }

    /**
     * Filled from the session user's personName, or an empty string when no user was logged in.
     */
    public void setHandlerName(final String handlerName) {
        this.handlerName = handlerName;
    }

    public String getHandlerDepartmentID() {
        return handlerDepartmentID;
    }

    /**
     * The department code and name both come from the session user, or are empty strings without
     * one.
     */
    public void setHandlerDepartmentID(final String handlerDepartmentID) {
        this.handlerDepartmentID = handlerDepartmentID;
    }

    public String getHandlerDepartmentName() {
        return handlerDepartmentName;
    }

    public void setHandlerDepartmentName(final String handlerDepartmentName) {
        this.handlerDepartmentName = handlerDepartmentName;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Null fields print as the text null, because StringBuilder.append writes null references
        // that way.
        return new StringBuilder("LogDTO [moduleForm=").append(moduleForm).append(", logFrom=")
                .append(logFrom).append(", logType=").append(logType).append(", oprateTime=")
                .append(oprateTime).append(", handler=").append(handler).append(", hostIP=")
                .append(hostIP).append(", summary=").append(summary).append(", handlerName=")
                .append(handlerName).append(", handlerDepartmentID=").append(handlerDepartmentID)
                .append(", handlerDepartmentName=").append(handlerDepartmentName).append("]")
                .toString();
    }

}
