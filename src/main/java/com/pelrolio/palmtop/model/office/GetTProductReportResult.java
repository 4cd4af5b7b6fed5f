/*
 * A result holder for a product report: an rsCode string and a results list of TProduct rows. Each
 * row carries product line, model, company, channel and retailer names, plus figures such as ST,
 * SI, SO and DOS, all as Strings. Only getCOMPANYNAME derives anything: it rewrites the stored
 * company name when read, while every other accessor passes its field through unchanged.
 */
package com.pelrolio.palmtop.model.office;

import android.text.TextUtils;

import java.util.List;

public class GetTProductReportResult {
    private List<TProduct> results;
    private String rsCode;

    public String getRsCode() {
        return rsCode;
    }

    public void setRsCode(String rsCode) {
        this.rsCode = rsCode;
    }

    public List<TProduct> getResults() {
        return results;
    }

    public void setResults(List<TProduct> results) {
        this.results = results;
    }

    public static class TProduct {
        private String PRODUCTNAME; //产品线
        /**
         * SALENAME and BU are separate fields with their own accessors, so setting one does not
         * affect the other.
         */
        private String SALENAME;  //BU
        private String GOODSNAME; //型号
        /**
         * Counts such as ST, SI, SO and DOS are Strings, so callers must parse them before doing
         * any arithmetic.
         */
        private String ST;//Stock
        private String MODELNAME;//Model Name
        private String COMPANYNAME;//subcompanyname;
        private String NOSO;//No SO
        private String SI;//SI
        private String DOS;//DOS
        private String COLOR;//COLOR
        private String YESSO;//YESSO

        private String SO;//SO
        private String ChannelStock;//ChannelStock
        private String CHANNEL;//CHANNEL
        private String COMPANYNAMECHANNEL;//COMPANYNAMECHANNEL
        private String RETAILERNAME;//RETAILERNAME
        private String BU;

        public TProduct() {
        }

        public String getPRODUCTNAME() {
            return PRODUCTNAME;
        }

        public void setPRODUCTNAME(String PRODUCTNAME) {
            this.PRODUCTNAME = PRODUCTNAME;
        }

        public String getGOODSNAME() {
            return GOODSNAME;
        }

        public void setGOODSNAME(String GOODSNAME) {
            this.GOODSNAME = GOODSNAME;
        }

        public String getSALENAME() {
            return SALENAME;
        }

        public void setSALENAME(String SALENAME) {
            this.SALENAME = SALENAME;
        }

        public String getST() {
            return ST;
        }

        public void setST(String ST) {
            this.ST = ST;
        }

        public String getMODELNAME() {
            return MODELNAME;
        }

        public void setMODELNAME(String MODELNAME) {
            this.MODELNAME = MODELNAME;
        }

        /**
         * Returns the text after the first underscore in upper case: "abc_def" gives "DEF",
         * "a_b_c" gives "B_C" and "abc_" gives an empty string. A name with no underscore is
         * returned as stored, without upper-casing. Null or empty comes back unchanged, because
         * TextUtils.isEmpty covers both.
         */
        public String getCOMPANYNAME() {

            if (!TextUtils.isEmpty(COMPANYNAME)) {
                int index = COMPANYNAME.indexOf("_");
                if (index != -1) {
                    return COMPANYNAME.substring(index + 1).toUpperCase();
                }
            }
            return COMPANYNAME;
        }

        /**
         * The raw value is stored, so a set followed by a get is not a round trip. Setting "a_b_c"
         * makes the getter return "B_C", and passing that result back into the setter makes the
         * next get return "C".
         */
        public void setCOMPANYNAME(String COMPANYNAME) {
            this.COMPANYNAME = COMPANYNAME;
        }

        public String getNOSO() {
            return NOSO;
        }

        public void setNOSO(String NOSO) {
            this.NOSO = NOSO;
        }

        public String getSI() {
            return SI;
        }

        public void setSI(String SI) {
            this.SI = SI;
        }

        public String getDOS() {
            return DOS;
        }

        public void setDOS(String DOS) {
            this.DOS = DOS;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public String getYESSO() {
            return YESSO;
        }

        public void setYESSO(String YESSO) {
            this.YESSO = YESSO;
        }

        public String getSO() {
            return SO;
        }

        public void setSO(String SO) {
            this.SO = SO;
        }

        public String getChannelStock() {
            return ChannelStock;
        }

        public void setChannelStock(String channelStock) {
            // The parameter name differs from the field only in case, so the assignment needs no
            // this prefix.
            ChannelStock = channelStock;
        }

        public String getCHANNEL() {
            return CHANNEL;
        }

        public void setCHANNEL(String CHANNEL) {
            this.CHANNEL = CHANNEL;
        }

        public String getCOMPANYNAMECHANNEL() {
            return COMPANYNAMECHANNEL;
        }

        public void setCOMPANYNAMECHANNEL(String COMPANYNAMECHANNEL) {
            this.COMPANYNAMECHANNEL = COMPANYNAMECHANNEL;
        }

        public String getRETAILERNAME() {
            return RETAILERNAME;
        }

        public void setRETAILERNAME(String RETAILERNAME) {
            this.RETAILERNAME = RETAILERNAME;
        }

        public String getBU() {
            return BU;
        }

        public void setBU(String BU) {
            this.BU = BU;
        }
    }
}
