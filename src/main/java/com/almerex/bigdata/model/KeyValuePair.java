/*
 * Mutable key and value strings, both null until set; nothing links or validates the pair.
 */
package com.almerex.bigdata.model;

public class KeyValuePair {
    private String key;
    private String value;

    public KeyValuePair() {
    }

    public void setKey(String key){
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return  this.key;
    }

    public String getValue(){
        return this.value;
    }
}
