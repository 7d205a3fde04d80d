package zallavo.IDPC.studi2013.libreria.xml.evidenziazione;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** Lista dei campi di un calcolo, per un tipo di reddito se l'attributo c'e'. */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListaCampiType {
	/**
	 * Null when the attribute is absent.
	 */
	@XmlAttribute
	protected BigInteger tipoReddito;
	/**
	 * One campo element per code, in document order.
	 */
	protected List<CampoType> campo = new ArrayList<CampoType>();

	public BigInteger getTipoReddito() {
		return tipoReddito;
	}

	public List<CampoType> getCampo() {
		return campo;
	}
}
