/*
 * Holds an int infocode and a String cndesc, which stay 0 and null until their setters are called.
 */
package com.velbeza.zwsyxj.entity;

public class StatusBean {
    private int infocode;
    private String cndesc;

    public int getInfocode() {
        return infocode;
    }

    public void setInfocode(int infocode) {
        this.infocode = infocode;
    }

    public String getCndesc() {
        return cndesc;
    }

    public void setCndesc(String cndesc) {
        this.cndesc = cndesc;
    }
}
