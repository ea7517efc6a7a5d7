/*
 * Holds six integer counts named after vehicle kinds, each with a getter and setter. Jackson
 * ignores unknown properties, so extra keys in the input are dropped rather than failing the
 * mapping.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Mapping Json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShowcaseStatsJson {

    /**
     * Primitive ints: a count missing from the input stays 0, which reads the same as a real count
     * of zero.
     */
    private int auto;
    private int loisir;
    private int moto;
    private int quad;
    private int scooter;
    private int utils;


    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getLoisir() {
        return loisir;
    }

    public void setLoisir(int loisir) {
        this.loisir = loisir;
    }

    public int getUtils() {
        return utils;
    }

    public void setUtils(int utils) {
        this.utils = utils;
    }

    public int getMoto() {
        return moto;
    }

    public void setMoto(int moto) {
        this.moto = moto;
    }

    public int getQuad() {
        return quad;
    }

    public void setQuad(int quad) {
        this.quad = quad;
    }

    public int getScooter() {
        return scooter;
    }

    public void setScooter(int scooter) {
        this.scooter = scooter;
    }
}
