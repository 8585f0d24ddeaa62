/*
 * Groups dial-in country choices: a hash, a toll-free flag and two lists of country strings,
 * passed to the constructor and read through getters, with no setters.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class AvailableDialinCountry {
    private String hash;
    private boolean includedTollfree;    
    private boolean enableShowIncludeTollfree;
    private ArrayList<String> allCountries;
    private ArrayList<String> selectedCountries;
    
    /**
     * Takes selectedCountries before allCountries, the reverse of the field order, so callers must
     * pass the lists in that order. Both lists are kept by reference, so changes the caller makes
     * to them later show through the getters.
     */
    public AvailableDialinCountry(String hash,
        boolean includedTollfree,
        ArrayList<String> selectedCountries,
        ArrayList<String> allCountries) {
     this.hash = hash;
     this.includedTollfree = includedTollfree;
     this.selectedCountries = selectedCountries;
     this.allCountries = allCountries;
    }

    public ArrayList<String> getAllCountriesList() {
        return allCountries;
    }
    
    public boolean getEnableShowIncludeTollfree() {
        return enableShowIncludeTollfree;
    }
    
    public String getHash() {
        return hash;
    }
    
    public boolean getIncludedTollfree() {
        return includedTollfree;
    }
    
    public ArrayList<String> getSelectedCountriesList() {
        return selectedCountries;
    }
}
