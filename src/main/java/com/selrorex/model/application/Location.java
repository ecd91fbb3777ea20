/*
 * Value object for one location, filled either by the setters or by Gson in ApplicationRepository
 * writing the private fields directly.
 */
package com.selrorex.model.application;

/**
 * Location from the config. Equal when code, name and address are equal, so a selection still
 * matches after the list is reloaded.
 */
public final class Location implements ILocation {
    private String code;
    private String name;
    private String address;

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of instanceof Location, another ILocation implementation holding the same three
        // values is never equal to this one.
        if (!(o instanceof Location)) {
            return false;
        }
        Location that = (Location) o;
        // Calls the private two-argument helper, picked over Object.equals by its arity; two null
        // fields count as equal.
        return equals(code, that.code) && equals(name, that.name) && equals(address, that.address);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null as 0, so equal locations hash alike; code "DE"
        // with name and address null gives "DE".hashCode() * 31 * 31.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    private static boolean equals(String a, String b) {
        return a != null ? a.equals(b) : b == null;
    }
}
