-- 操作日志表（H2、MariaDB、PostgreSQL 通用）
CREATE TABLE IF NOT EXISTS operation_log (
	module_form VARCHAR(100),
	log_from VARCHAR(100),
	log_type VARCHAR(50),
	oprate_time TIMESTAMP,
	handler VARCHAR(50),
	host_ip VARCHAR(64),
	summary VARCHAR(1000),
	handler_name VARCHAR(100),
	handler_department_id VARCHAR(50),
	handler_department_name VARCHAR(100)
);
