package lanvetix.model.views;

import lanvetix.model.entities.AppExlImpEOImpl;

import oracle.jbo.RowSet;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * This is a row of the AppExlImp view. Every attribute is read and written by index through
 * getAttributeInternal and setAttributeInternal, backed by the entity at usage 0.
 */
public class AppExlImpVORowImpl extends ViewRowImpl {
    /**
     * This is the position of the single entity usage in this view row, passed to getEntity.
     */
    public static final int ENTITY_APPEXLIMPEO = 0;

    /**
     * This enum maps each attribute index to its typed getter and setter, so the framework's
     * generic index-based access reaches the same code as the named accessors. Each put casts the
     * value to the attribute's Java type. A value of another type fails with ClassCastException
     * before anything is stored, while null passes through.
     */
    public enum AttributesEnum {
        CldId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getCldId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setCldId((String) value);
            }
        }
        ,
        DocColPos {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocColPos();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocColPos((Integer) value);
            }
        }
        ,
        DocCompDbobColId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocCompDbobColId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocCompDbobColId((Integer) value);
            }
        }
        ,
        DocCompDbobId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocCompDbobId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocCompDbobId((Integer) value);
            }
        }
        ,
        DocId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocId((Integer) value);
            }
        }
        ,
        ExlColNm {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getExlColNm();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setExlColNm((String) value);
            }
        }
        ,
        HoOrgId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getHoOrgId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setHoOrgId((String) value);
            }
        }
        ,
        OrgId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getOrgId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setOrgId((String) value);
            }
        }
        ,
        SlocId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getSlocId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setSlocId((Integer) value);
            }
        }
        ,
        UsrIdCreate {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getUsrIdCreate();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setUsrIdCreate((Integer) value);
            }
        }
        ,
        UsrIdCreateDt {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getUsrIdCreateDt();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setUsrIdCreateDt((Timestamp) value);
            }
        }
        ,
        UsrIdMod {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getUsrIdMod();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setUsrIdMod((Integer) value);
            }
        }
        ,
        UsrIdModDt {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getUsrIdModDt();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setUsrIdModDt((Timestamp) value);
            }
        }
        ,
        DocDbobResvColId {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocDbobResvColId();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocDbobResvColId((Long) value);
            }
        }
        ,
        DocDbobResvColNm {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getDocDbobResvColNm();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setDocDbobResvColNm((String) value);
            }
        }
        ,
        ResvFlg {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getResvFlg();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setResvFlg((String) value);
            }
        }
        ,
        /**
         * This is a view accessor row set rather than a column. Its put writes straight through
         * setAttributeInternal because no typed setter exists for it.
         */
        AppDocDbObVO1 {
            public Object get(AppExlImpVORowImpl obj) {
                return obj.getAppDocDbObVO1();
            }

            public void put(AppExlImpVORowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ;
        /**
         * Cached copy of values() so the accessor dispatch does not allocate a fresh array on
         * every attribute read or write. It is filled lazily on first use; a race only produces
         * two equal arrays, so no lock is taken.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Attribute indexes of this row start at zero because it has no parent row class adding
         * attributes first. If one is ever introduced, this offset must become that parent's
         * attribute count or every index below shifts onto the wrong attribute.
         */
        private static int firstIndex = 0;

        public abstract Object get(AppExlImpVORowImpl object);

        public abstract void put(AppExlImpVORowImpl object, Object value);

        /**
         * The attribute index is the offset plus the enum ordinal. The order of the constants
         * above must therefore match the attribute order of the view definition exactly. For
         * example, with offset 0, ExlColNm has ordinal 5, so index 5. Reordering or inserting a
         * constant silently remaps getters and setters to other columns.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * This is one past the last index handled here. For 17 constants and offset 0 it is 17, so
         * indexes 0 to 16 are dispatched locally.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * These constants are computed once at class initialisation from the enum. They stay correct
     * only while the enum order matches the view definition.
     */
    public static final int CLDID = AttributesEnum.CldId.index();
    public static final int DOCCOLPOS = AttributesEnum.DocColPos.index();
    public static final int DOCCOMPDBOBCOLID = AttributesEnum.DocCompDbobColId.index();
    public static final int DOCCOMPDBOBID = AttributesEnum.DocCompDbobId.index();
    public static final int DOCID = AttributesEnum.DocId.index();
    public static final int EXLCOLNM = AttributesEnum.ExlColNm.index();
    public static final int HOORGID = AttributesEnum.HoOrgId.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int SLOCID = AttributesEnum.SlocId.index();
    public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
    public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
    public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
    public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
    public static final int DOCDBOBRESVCOLID = AttributesEnum.DocDbobResvColId.index();
    public static final int DOCDBOBRESVCOLNM = AttributesEnum.DocDbobResvColNm.index();
    public static final int RESVFLG = AttributesEnum.ResvFlg.index();
    public static final int APPDOCDBOBVO1 = AttributesEnum.AppDocDbObVO1.index();

    /**
     * This is the default constructor (do not remove).
     */
    public AppExlImpVORowImpl() {
    }

    /**
     * Gets AppExlImpEO entity object.
     * @return the AppExlImpEO
     */
    public AppExlImpEOImpl getAppExlImpEO() {
        return (AppExlImpEOImpl) getEntity(ENTITY_APPEXLIMPEO);
    }

    /**
     * Gets the attribute value for CLD_ID using the alias name CldId.
     * @return the CLD_ID
     */
    public String getCldId() {
        return (String) getAttributeInternal(CLDID);
    }

    /**
     * Sets <code>value</code> as the attribute value for CLD_ID using the alias name CldId.
     * @param value value to set the CLD_ID
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**
     * Gets the attribute value for DOC_COL_POS using the alias name DocColPos.
     * @return the DOC_COL_POS
     */
    public Integer getDocColPos() {
        return (Integer) getAttributeInternal(DOCCOLPOS);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_COL_POS using the alias name DocColPos.
     * @param value value to set the DOC_COL_POS
     */
    public void setDocColPos(Integer value) {
        setAttributeInternal(DOCCOLPOS, value);
    }

    /**
     * Gets the attribute value for DOC_COMP_DBOB_COL_ID using the alias name DocCompDbobColId.
     * @return the DOC_COMP_DBOB_COL_ID
     */
    public Integer getDocCompDbobColId() {
        return (Integer) getAttributeInternal(DOCCOMPDBOBCOLID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_COMP_DBOB_COL_ID using the alias name DocCompDbobColId.
     * @param value value to set the DOC_COMP_DBOB_COL_ID
     */
    public void setDocCompDbobColId(Integer value) {
        setAttributeInternal(DOCCOMPDBOBCOLID, value);
    }

    /**
     * Gets the attribute value for DOC_COMP_DBOB_ID using the alias name DocCompDbobId.
     * @return the DOC_COMP_DBOB_ID
     */
    public Integer getDocCompDbobId() {
        return (Integer) getAttributeInternal(DOCCOMPDBOBID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_COMP_DBOB_ID using the alias name DocCompDbobId.
     * @param value value to set the DOC_COMP_DBOB_ID
     */
    public void setDocCompDbobId(Integer value) {
        setAttributeInternal(DOCCOMPDBOBID, value);
    }

    /**
     * Gets the attribute value for DOC_ID using the alias name DocId.
     * @return the DOC_ID
     */
    public Integer getDocId() {
        return (Integer) getAttributeInternal(DOCID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_ID using the alias name DocId.
     * @param value value to set the DOC_ID
     */
    public void setDocId(Integer value) {
        setAttributeInternal(DOCID, value);
    }

    /**
     * Gets the attribute value for EXL_COL_NM using the alias name ExlColNm.
     * @return the EXL_COL_NM
     */
    public String getExlColNm() {
        return (String) getAttributeInternal(EXLCOLNM);
    }

    /**
     * Sets <code>value</code> as the attribute value for EXL_COL_NM using the alias name ExlColNm.
     * @param value value to set the EXL_COL_NM
     */
    public void setExlColNm(String value) {
        setAttributeInternal(EXLCOLNM, value);
    }

    /**
     * Gets the attribute value for HO_ORG_ID using the alias name HoOrgId.
     * @return the HO_ORG_ID
     */
    public String getHoOrgId() {
        return (String) getAttributeInternal(HOORGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for HO_ORG_ID using the alias name HoOrgId.
     * @param value value to set the HO_ORG_ID
     */
    public void setHoOrgId(String value) {
        setAttributeInternal(HOORGID, value);
    }

    /**
     * Gets the attribute value for ORG_ID using the alias name OrgId.
     * @return the ORG_ID
     */
    public String getOrgId() {
        return (String) getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ORG_ID using the alias name OrgId.
     * @param value value to set the ORG_ID
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for SLOC_ID using the alias name SlocId.
     * @return the SLOC_ID
     */
    public Integer getSlocId() {
        return (Integer) getAttributeInternal(SLOCID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SLOC_ID using the alias name SlocId.
     * @param value value to set the SLOC_ID
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**
     * Gets the attribute value for USR_ID_CREATE using the alias name UsrIdCreate.
     * @return the USR_ID_CREATE
     */
    public Integer getUsrIdCreate() {
        return (Integer) getAttributeInternal(USRIDCREATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for USR_ID_CREATE using the alias name UsrIdCreate.
     * @param value value to set the USR_ID_CREATE
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**
     * Gets the attribute value for USR_ID_CREATE_DT using the alias name UsrIdCreateDt.
     * @return the USR_ID_CREATE_DT
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp) getAttributeInternal(USRIDCREATEDT);
    }

    /**
     * Sets <code>value</code> as the attribute value for USR_ID_CREATE_DT using the alias name UsrIdCreateDt.
     * @param value value to set the USR_ID_CREATE_DT
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**
     * Gets the attribute value for USR_ID_MOD using the alias name UsrIdMod.
     * @return the USR_ID_MOD
     */
    public Integer getUsrIdMod() {
        return (Integer) getAttributeInternal(USRIDMOD);
    }

    /**
     * Sets <code>value</code> as the attribute value for USR_ID_MOD using the alias name UsrIdMod.
     * @param value value to set the USR_ID_MOD
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**
     * Gets the attribute value for USR_ID_MOD_DT using the alias name UsrIdModDt.
     * @return the USR_ID_MOD_DT
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp) getAttributeInternal(USRIDMODDT);
    }

    /**
     * Sets <code>value</code> as the attribute value for USR_ID_MOD_DT using the alias name UsrIdModDt.
     * @param value value to set the USR_ID_MOD_DT
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**
     * Gets the attribute value for DOC_DBOB_RESV_COL_ID using the alias name DocDbobResvColId.
     * @return the DOC_DBOB_RESV_COL_ID
     */
    public Long getDocDbobResvColId() {
        return (Long) getAttributeInternal(DOCDBOBRESVCOLID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_DBOB_RESV_COL_ID using the alias name DocDbobResvColId.
     * @param value value to set the DOC_DBOB_RESV_COL_ID
     */
    public void setDocDbobResvColId(Long value) {
        setAttributeInternal(DOCDBOBRESVCOLID, value);
    }

    /**
     * Gets the attribute value for DOC_DBOB_RESV_COL_NM using the alias name DocDbobResvColNm.
     * @return the DOC_DBOB_RESV_COL_NM
     */
    public String getDocDbobResvColNm() {
        return (String) getAttributeInternal(DOCDBOBRESVCOLNM);
    }

    /**
     * Sets <code>value</code> as the attribute value for DOC_DBOB_RESV_COL_NM using the alias name DocDbobResvColNm.
     * @param value value to set the DOC_DBOB_RESV_COL_NM
     */
    public void setDocDbobResvColNm(String value) {
        setAttributeInternal(DOCDBOBRESVCOLNM, value);
    }

    /**
     * Gets the attribute value for RESV_FLG using the alias name ResvFlg.
     * @return the RESV_FLG
     */
    public String getResvFlg() {
        return (String) getAttributeInternal(RESVFLG);
    }

    /**
     * Sets <code>value</code> as the attribute value for RESV_FLG using the alias name ResvFlg.
     * @param value value to set the RESV_FLG
     */
    public void setResvFlg(String value) {
        setAttributeInternal(RESVFLG, value);
    }

    /**
     * Gets the view accessor <code>RowSet</code> AppDocDbObVO1.
     */
    public RowSet getAppDocDbObVO1() {
        // The returned row set comes from the accessor attribute. No setter exists for it.
        return (RowSet) getAttributeInternal(APPDOCDBOBVO1);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes inside this view's range go to the enum. Anything outside them falls through to
        // the framework's own handling.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Writes use the same range split as reads, so a value set by index goes through the typed
        // setter and its cast.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }
}
