-- The example's document 100: its table example.ITEM and that table's catalogue rows, set afresh
-- (the document's mapping rows go too).

SET client_min_messages = warning;
DROP SCHEMA IF EXISTS example CASCADE;
CREATE SCHEMA example;

CREATE TABLE example.ITEM (
    CLD_ID           VARCHAR,
    SLOC_ID          INTEGER,
    HO_ORG_ID        VARCHAR,
    ORG_ID           VARCHAR,
    DOC_ID           VARCHAR,
    DOC_DT           DATE,
    ITEM_NM          VARCHAR,
    QTY              NUMERIC,
    USR_ID_CREATE    INTEGER,
    USR_ID_CREATE_DT DATE,
    USR_ID_MOD       INTEGER,
    USR_ID_MOD_DT    DATE
);

DELETE FROM APP_EXL_IMP WHERE DOC_ID = 100;
DELETE FROM APP_DOC_DBOB WHERE DOC_ID = 100;
INSERT INTO APP_DOC_DBOB VALUES
    (100, 1, 'ITEM', 1, 'CLD_ID'),
    (100, 1, 'ITEM', 2, 'SLOC_ID'),
    (100, 1, 'ITEM', 3, 'HO_ORG_ID'),
    (100, 1, 'ITEM', 4, 'ORG_ID'),
    (100, 1, 'ITEM', 5, 'DOC_ID'),
    (100, 1, 'ITEM', 6, 'DOC_DT'),
    (100, 1, 'ITEM', 7, 'ITEM_NM'),
    (100, 1, 'ITEM', 8, 'QTY'),
    (100, 1, 'ITEM', 9, 'USR_ID_CREATE'),
    (100, 1, 'ITEM', 10, 'USR_ID_CREATE_DT'),
    (100, 1, 'ITEM', 11, 'USR_ID_MOD'),
    (100, 1, 'ITEM', 12, 'USR_ID_MOD_DT');
