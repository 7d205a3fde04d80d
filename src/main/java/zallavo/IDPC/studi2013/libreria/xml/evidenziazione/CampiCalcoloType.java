/*
 * JAXB root binding with field access: each of the four lists maps to repeated elements named
 * after the field, one group per calculation. Every list is created empty, so a calculation absent
 * from the file reads as an empty list rather than null.
 */
package zallavo.IDPC.studi2013.libreria.xml.evidenziazione;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** Radice del file _evid.xml: le liste dei campi di ogni calcolo. */
@XmlAccessorType(XmlAccessType.FIELD)
public class CampiCalcoloType {
	protected List<ListaCampiType> discriminante = new ArrayList<ListaCampiType>();
	protected List<ListaCampiType> regressione = new ArrayList<ListaCampiType>();
	protected List<ListaCampiType> coerenza = new ArrayList<ListaCampiType>();
	protected List<ListaCampiType> normalita = new ArrayList<ListaCampiType>();

	public List<ListaCampiType> getDiscriminante() {
		return discriminante;
	}

	public List<ListaCampiType> getRegressione() {
		return regressione;
	}

	public List<ListaCampiType> getCoerenza() {
		return coerenza;
	}

	public List<ListaCampiType> getNormalita() {
		return normalita;
	}
}
