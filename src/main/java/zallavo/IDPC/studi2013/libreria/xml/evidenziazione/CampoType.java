/*
 * JAXB binding for an element whose text content becomes value through @XmlValue.
 */
package zallavo.IDPC.studi2013.libreria.xml.evidenziazione;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/** Codice di un campo. */
@XmlAccessorType(XmlAccessType.FIELD)
public class CampoType {
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}
}
