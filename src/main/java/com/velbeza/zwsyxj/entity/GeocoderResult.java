/*
 * Holds a parsed reverse geocode answer, from status and msg down through result to the address
 * parts.
 */
package com.velbeza.zwsyxj.entity;

/**
 * Tianditu geocoder answer: status ("0" = success), msg and result, which is null on an error.
 */
public class GeocoderResult {
    /**
     * status is text, so the success test is "0".equals(status), not a numeric compare; a null
     * status fails it.
     */
    private String status;
    private String msg;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reaching the city goes through two nullable links, result and then addressComponent, so
     * check both before getCity.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The place found: its full address and its address parts.
     */
    public static class ResultBean {
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        /**
         * Null when the answer carries no address parts, even if formatted_address is set.
         */
        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }
    }

    /**
     * The address parts; city is the city name.
     */
    public static class AddressComponentBean {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
