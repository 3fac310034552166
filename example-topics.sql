-- Example topics: load them with
--   mvn -q compile exec:java -Dexec.args=example-topics.sql
-- A topic with no parent is a topic set; every other topic names its parent.
INSERT INTO topic (id, parent_id, name, sequence_num, language) VALUES
  ('products', NULL, 'Products', 0, 'en'),
  ('cameras', 'products', 'Cameras', 1, NULL),
  ('lenses', 'cameras', 'Lenses', 1, NULL),
  ('tripods', 'cameras', 'Tripods', 2, NULL),
  ('phones', 'products', 'Phones', 2, NULL);
INSERT INTO topic_pattern (id, topic_id, pattern) VALUES
  ('lens-pattern', 'lenses', 'lens');
INSERT INTO topic_macro (id, topic_id, name, definition) VALUES
  ('zoom-macro', 'lenses', 'ZOOM', 'zoom|telephoto');
INSERT INTO topic_label (id, name) VALUES
  ('new-label', 'new');
INSERT INTO global_macro (id, name, definition) VALUES
  ('brand-macro', 'BRAND', 'acme|globex');
