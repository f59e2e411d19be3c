-- Schema of the Excel import model, loaded afresh by db/start.sh.

DROP TABLE IF EXISTS APP_EXL_IMP;
DROP TABLE IF EXISTS APP_DOC_DBOB;

-- The mapping table of AppExlImpEO: which Excel column feeds which column of a document's table.
CREATE TABLE APP_EXL_IMP (
    CLD_ID               VARCHAR      NOT NULL,
    SLOC_ID              INTEGER      NOT NULL,
    HO_ORG_ID            VARCHAR      NOT NULL,
    ORG_ID               VARCHAR      NOT NULL,
    DOC_ID               INTEGER      NOT NULL,
    DOC_COMP_DBOB_ID     INTEGER      NOT NULL,
    DOC_COMP_DBOB_COL_ID INTEGER      NOT NULL,
    DOC_COL_POS          INTEGER,
    USR_ID_CREATE        INTEGER,
    USR_ID_CREATE_DT     TIMESTAMP    NOT NULL,
    USR_ID_MOD           INTEGER,
    USR_ID_MOD_DT        TIMESTAMP,
    EXL_COL_NM           VARCHAR,
    DOC_DBOB_RESV_COL_ID BIGINT,
    DOC_DBOB_RESV_COL_NM VARCHAR,
    RESV_FLG             VARCHAR,
    PRIMARY KEY (CLD_ID, SLOC_ID, HO_ORG_ID, ORG_ID, DOC_ID, DOC_COMP_DBOB_ID, DOC_COMP_DBOB_COL_ID,
                 USR_ID_CREATE_DT)
);

-- The catalogue of each document's tables and their columns; a column's id is its 1-based
-- position in its table.
CREATE TABLE APP_DOC_DBOB (
    DOC_ID      INTEGER NOT NULL,
    DBOB_ID     INTEGER NOT NULL,
    DBOB_NM     VARCHAR NOT NULL,
    DBOB_COL_ID INTEGER NOT NULL,
    DBOB_COL_NM VARCHAR NOT NULL,
    PRIMARY KEY (DOC_ID, DBOB_ID, DBOB_COL_ID)
);
