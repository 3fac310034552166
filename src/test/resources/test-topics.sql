-- Test topics. MERGE, so that loading them again changes nothing.
MERGE INTO topic (id, parent_id, name, sequence_num, language) KEY (id) VALUES
  ('en', NULL, 'English', 0, 'en'),
  ('fr', NULL, 'French', 0, 'fr'),
  ('common', NULL, 'Common', 0, NULL),
  ('sports', 'en', 'Sports', 1, NULL),
  ('football', 'sports', 'Football', 1, NULL),
  ('goals', 'football', 'Goals', 2, NULL),
  ('tennis', 'sports', 'Tennis', 2, NULL),
  ('news', 'en', 'News', 2, NULL),
  ('sport', 'fr', 'Sport', 1, NULL);
MERGE INTO topic_pattern (id, topic_id, pattern) KEY (id) VALUES
  ('p-football', 'football', 'football'),
  ('p-tennis', 'tennis', 'tennis'),
  ('p-sport', 'sport', 'football');
MERGE INTO topic_macro (id, topic_id, name, definition) KEY (id) VALUES
  ('m-goal', 'goals', 'GOAL', 'goal|score');
MERGE INTO topic_label (id, name) KEY (id) VALUES
  ('l-hot', 'hot'),
  ('l-new', 'new');
MERGE INTO global_macro (id, name, definition) KEY (id) VALUES
  ('g-sport', 'SPORT', 'sport|sports'),
  ('g-team', 'TEAM', 'team|club');
