CREATE TABLE IF NOT EXISTS wd_feedback (id BIGINT PRIMARY KEY, content VARCHAR(1000), mobile_phone VARCHAR(32), creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_oper_statistic (id BIGINT PRIMARY KEY, user_id BIGINT, num INT, type INT, app_id BIGINT, creater_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user_join_record (id BIGINT PRIMARY KEY, user_id BIGINT, num INT, type INT, creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user_join_statistic (id BIGINT PRIMARY KEY, num INT, type INT, creater_id BIGINT, app_id BIGINT);
CREATE TABLE IF NOT EXISTS op_dictionary (id BIGINT PRIMARY KEY, parent_name VARCHAR(64), name VARCHAR(128), product_type INT);
CREATE TABLE IF NOT EXISTS wd_area (id BIGINT PRIMARY KEY, code VARCHAR(12) UNIQUE, name VARCHAR(64), parent_code VARCHAR(12));
CREATE TABLE IF NOT EXISTS wd_term (id BIGINT PRIMARY KEY, name VARCHAR(32));
CREATE TABLE IF NOT EXISTS wd_grade (id BIGINT PRIMARY KEY, term_id BIGINT, name VARCHAR(32));
CREATE TABLE IF NOT EXISTS wd_subject (id BIGINT PRIMARY KEY, term_id BIGINT, name VARCHAR(32));
CREATE TABLE IF NOT EXISTS wd_role (id BIGINT PRIMARY KEY, name VARCHAR(32));
CREATE TABLE IF NOT EXISTS wd_organization (id BIGINT PRIMARY KEY, name VARCHAR(128), area_code VARCHAR(12));
CREATE TABLE IF NOT EXISTS wd_class (id BIGINT PRIMARY KEY, organization_id BIGINT, term_id BIGINT, grade_id BIGINT, code VARCHAR(16) UNIQUE, name VARCHAR(64), creater_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user_class (id BIGINT PRIMARY KEY, user_id BIGINT, class_id BIGINT, role_id BIGINT);
CREATE TABLE IF NOT EXISTS wd_user (id BIGINT PRIMARY KEY, name VARCHAR(64) UNIQUE, full_name VARCHAR(64), password VARCHAR(64), phone VARCHAR(20) UNIQUE, avatar VARCHAR(256), gender INT DEFAULT 0,
  test_number VARCHAR(32), mac VARCHAR(32),  role_id BIGINT, organization_id BIGINT DEFAULT 0, platform_id BIGINT DEFAULT 0, source_type INT DEFAULT 0, edit_school_times INT DEFAULT 0, edit_name_times INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS wd_user_bind (id BIGINT PRIMARY KEY, user_id BIGINT, bind_type INT, content VARCHAR(128));
CREATE TABLE IF NOT EXISTS wd_relation (id BIGINT PRIMARY KEY, object_id BIGINT, type INT, target_id BIGINT);
CREATE TABLE IF NOT EXISTS cr_knowledge (id BIGINT PRIMARY KEY, term_id BIGINT, subject_id BIGINT, name VARCHAR(64));
CREATE TABLE IF NOT EXISTS wd_platform (id BIGINT PRIMARY KEY, name VARCHAR(64), url VARCHAR(128));
