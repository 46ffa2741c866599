CREATE TABLE IF NOT EXISTS wd_feedback (id BIGINT PRIMARY KEY, content VARCHAR(1000), mobile_phone VARCHAR(32), creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_oper_statistic (id BIGINT PRIMARY KEY, user_id BIGINT, num INT, type INT, app_id BIGINT, creater_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user_join_record (id BIGINT PRIMARY KEY, user_id BIGINT, num INT, type INT, creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user_join_statistic (id BIGINT PRIMARY KEY, num INT, type INT, creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS op_dictionary (id BIGINT PRIMARY KEY, parent_name VARCHAR(64), name VARCHAR(128), product_type INT);
