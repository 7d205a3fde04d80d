package zallavo.IDTE.studi2013.libreria.xml.io;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

/** Lettura dei file XML delle risorse con JAXB. */
public class LettoreJAXBXml {

	/**
	 * @param pacchetto il pacchetto delle classi JAXB
	 * @param risorsa il nome della risorsa nel classpath
	 * @param tipo la classe dell'elemento radice
	 * @return l'elemento radice letto
	 */
	public <T> JAXBElement<T> unmarshRootElement(String pacchetto, String risorsa, Class<T> tipo) throws Exception {
		// A name starting with "/" is absolute; any other name is relative to this class's
		// package.
		InputStream in = LettoreJAXBXml.class.getResourceAsStream(risorsa);
		// Turns a missing resource into an exception instead of a null stream.
		if (in == null)
			throw new FileNotFoundException("Risorsa non trovata: " + risorsa);
		try {
			// The package must be visible to tipo's class loader and hold an ObjectFactory or
			// jaxb.index. A new context is built on every call.
			JAXBContext contesto = JAXBContext.newInstance(pacchetto, tipo.getClassLoader());
			// Unmarshalling with a declared type does not check the root element's name.
			return contesto.createUnmarshaller().unmarshal(new StreamSource(in), tipo);
		} finally {
			in.close();
		}
	}
}
