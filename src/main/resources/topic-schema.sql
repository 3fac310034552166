-- The topic repository. A topic with no parent is a topic set.
CREATE TABLE IF NOT EXISTS topic (
  id VARCHAR(64) PRIMARY KEY,
  parent_id VARCHAR(64) REFERENCES topic(id),
  name VARCHAR(254) NOT NULL,
  sequence_num INT DEFAULT 0 NOT NULL,
  language VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS topic_pattern (
  id VARCHAR(64) PRIMARY KEY,
  topic_id VARCHAR(64) NOT NULL REFERENCES topic(id),
  pattern VARCHAR(1000) NOT NULL
);
CREATE TABLE IF NOT EXISTS topic_macro (
  id VARCHAR(64) PRIMARY KEY,
  topic_id VARCHAR(64) NOT NULL REFERENCES topic(id),
  name VARCHAR(254) NOT NULL,
  definition VARCHAR(4000) NOT NULL
);
CREATE TABLE IF NOT EXISTS topic_label (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(254) NOT NULL
);
CREATE TABLE IF NOT EXISTS global_macro (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(254) NOT NULL,
  definition VARCHAR(4000) NOT NULL
);
