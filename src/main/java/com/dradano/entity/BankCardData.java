/*
 * Holds a card lookup reply: an int error_code, reason and ordersign strings, and a nested
 * ResultBean of fifteen fields (fourteen strings and one boolean) describing the card and its
 * bank. Every field is public, and each getter and setter reads or writes it directly with no
 * parsing or checks, so nulls, empty strings and numeric text pass through as received. Every
 * accessor first asks InstantFixClassMap for an IncrementalChange; when one exists,
 * _access$dispatch receives the method's number and arguments, and its answer is used instead of
 * the field.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class BankCardData {
    /**
     * A primitive int, so it reads 0 when never set; a 0 alone cannot tell an unset code from a
     * received 0.
     */
    public int error_code;
    public String ordersign;
    public String reason;
    /**
     * Null until it is set; getResult returns it as-is, so check for null before reading its
     * fields.
     */
    public ResultBean result;

    public BankCardData() {
        InstantFixClassMap.get(7076, 53249);
    }

    public int getError_code() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53250);
        // Any Number from the dispatch is narrowed with intValue, so a Long 3 gives 3 and a Double
        // 2.7 gives 2; the result must not be null, since it is unboxed.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(53250, this)).intValue() : this.error_code;
    }

    public void setError_code(int error_code) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53251);
        if (incrementalChange != null) {
            // Boxed into an Integer because _access$dispatch takes only objects.
            incrementalChange._access$dispatch(53251, this, new Integer(error_code));
        } else {
            this.error_code = error_code;
        }
    }

    public String getReason() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53252);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53252, this) : this.reason;
    }

    public void setReason(String reason) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53253);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53253, this, reason);
        } else {
            this.reason = reason;
        }
    }

    public ResultBean getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53254);
        return incrementalChange != null ? (ResultBean) incrementalChange._access$dispatch(53254, this) : this.result;
    }

    /**
     * Stores the given bean by reference, so later edits to it by the caller show here.
     */
    public void setResult(ResultBean resultBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53255);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53255, this, resultBean);
        } else {
            this.result = resultBean;
        }
    }

    /**
     * Returned exactly as stored; nothing here checks it or derives it from the other fields.
     */
    public String getOrdersign() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53256);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53256, this) : this.ordersign;
    }

    public void setOrdersign(String ordersign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7076, 53257);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53257, this, ordersign);
        } else {
            this.ordersign = ordersign;
        }
    }

    /**
     * A static nested class, so it can be made without a BankCardData and keeps no link to one;
     * its string fields default to null and isLuhn to false.
     */
    public static class ResultBean {
        public String abbreviation;
        public String bankimage;
        public String bankname;
        public String banknum;
        public String bankurl;
        /**
         * cardlength, cardprefixlength and cardprefixnum are strings, so comparing them with
         * numbers needs parsing first, and as text "19" sorts before "9".
         */
        public String cardlength;
        public String cardname;
        public String cardprefixlength;
        public String cardprefixnum;
        public String cardtype;
        public String city;
        public String enbankname;
        /**
         * The getter for this field is named isIsLuhn, not getIsLuhn, so look it up by that name.
         */
        public boolean isLuhn;
        public String province;
        public String servicephone;

        public ResultBean() {
            InstantFixClassMap.get(7081, 53339);
        }

        /**
         * Like every getter in this class, returns the field reference unchanged, null included.
         */
        public String getBankname() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53340);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53340, this) : this.bankname;
        }

        public void setBankname(String bankname) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53341);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53341, this, bankname);
            } else {
                this.bankname = bankname;
            }
        }

        /**
         * Kept as a string, so any leading zeros survive; turning it into a number would drop
         * them.
         */
        public String getBanknum() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53342);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53342, this) : this.banknum;
        }

        public void setBanknum(String banknum) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53343);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53343, this, banknum);
            } else {
                this.banknum = banknum;
            }
        }

        /**
         * A plain string with no format check; an empty string and null are both returned as
         * stored.
         */
        public String getCardprefixnum() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53344);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53344, this) : this.cardprefixnum;
        }

        /**
         * Overwrites the value without comparing it against cardprefixlength, so the two may
         * disagree in length.
         */
        public void setCardprefixnum(String cardprefixnum) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53345);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53345, this, cardprefixnum);
            } else {
                this.cardprefixnum = cardprefixnum;
            }
        }

        public String getCardname() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53346);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53346, this) : this.cardname;
        }

        public void setCardname(String cardname) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53347);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53347, this, cardname);
            } else {
                this.cardname = cardname;
            }
        }

        /**
         * Returned as raw text; nothing here maps it to a fixed set of values.
         */
        public String getCardtype() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53348);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53348, this) : this.cardtype;
        }

        public void setCardtype(String cardtype) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53349);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53349, this, cardtype);
            } else {
                this.cardtype = cardtype;
            }
        }

        public String getCardprefixlength() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53350);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53350, this) : this.cardprefixlength;
        }

        public void setCardprefixlength(String cardprefixlength) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53351);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53351, this, cardprefixlength);
            } else {
                this.cardprefixlength = cardprefixlength;
            }
        }

        /**
         * Text, not an int: callers get "16" rather than 16 and must parse it, and
         * Integer.parseInt throws NumberFormatException on empty or non-digit text.
         */
        public String getCardlength() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53352);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53352, this) : this.cardlength;
        }

        public void setCardlength(String cardlength) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53353);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53353, this, cardlength);
            } else {
                this.cardlength = cardlength;
            }
        }

        public boolean isIsLuhn() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53354);
            // The dispatch answer is cast to Boolean and unboxed, so it must be a non-null
            // Boolean; any other type throws ClassCastException.
            return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(53354, this)).booleanValue() : this.isLuhn;
        }

        public void setIsLuhn(boolean isLuhn) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53355);
            if (incrementalChange != null) {
                // Boxed into a Boolean because _access$dispatch takes only objects.
                incrementalChange._access$dispatch(53355, this, new Boolean(isLuhn));
            } else {
                this.isLuhn = isLuhn;
            }
        }

        /**
         * Returned as stored; nothing here checks that it is well formed.
         */
        public String getBankurl() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53356);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53356, this) : this.bankurl;
        }

        public void setBankurl(String bankurl) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53357);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53357, this, bankurl);
            } else {
                this.bankurl = bankurl;
            }
        }

        public String getEnbankname() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53358);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53358, this) : this.enbankname;
        }

        public void setEnbankname(String enbankname) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53359);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53359, this, enbankname);
            } else {
                this.enbankname = enbankname;
            }
        }

        /**
         * Stored independently of bankname and enbankname, so setting one never updates the
         * others.
         */
        public String getAbbreviation() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53360);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53360, this) : this.abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53361);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53361, this, abbreviation);
            } else {
                this.abbreviation = abbreviation;
            }
        }

        public String getBankimage() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53362);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53362, this) : this.bankimage;
        }

        public void setBankimage(String bankimage) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53363);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53363, this, bankimage);
            } else {
                this.bankimage = bankimage;
            }
        }

        /**
         * Held as text, so separators and leading zeros are kept exactly as received.
         */
        public String getServicephone() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53364);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53364, this) : this.servicephone;
        }

        public void setServicephone(String servicephone) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53365);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53365, this, servicephone);
            } else {
                this.servicephone = servicephone;
            }
        }

        /**
         * province and city are independent strings; nothing keeps them consistent with each other
         * or with bankname.
         */
        public String getProvince() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53366);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53366, this) : this.province;
        }

        public void setProvince(String province) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53367);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53367, this, province);
            } else {
                this.province = province;
            }
        }

        public String getCity() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53368);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53368, this) : this.city;
        }

        public void setCity(String city) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7081, 53369);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53369, this, city);
            } else {
                this.city = city;
            }
        }
    }
}
