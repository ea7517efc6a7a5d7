/*
 * Holds three text values exposed only through getters; nothing here assigns them.
 */
package fr.evviro.lacentrale.core.json;

public class Contact {

	String nomPublie;
	String ville;
	String siret;

	public String getNomPublie() {
		return nomPublie;
	}

	public String getVille() {
		return ville;
	}

	public String getSiret() {
		return siret;
	}

}
