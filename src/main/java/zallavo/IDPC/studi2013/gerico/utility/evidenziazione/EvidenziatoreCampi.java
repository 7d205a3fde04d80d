/*
 * Loads, for one study code, an XML list of field codes that take part in four calculations
 * (discriminant, regression, coherence, normality) and uses it to highlight the matching Swing
 * components. The constructor reads the XML through JAXB and picks the list for the given income
 * type. It remaps codes through FiltroPosizione, keeps only codes accepted by
 * CriterioQuadroContabile, attaches descriptions from the accessibility map, and stores one list
 * per topic. evidenzia first clears every topic and then applies the borders, colors and
 * accessibility texts of the requested ones. Both evidenzia and togliEvidenziazione look
 * components up by field code in the same Hashtable and throw when one is missing.
 */
package zallavo.IDPC.studi2013.gerico.utility.evidenziazione;

import zallavo.IDPC.studi2013.beansView.Comune;
import zallavo.IDPC.studi2013.beansView.ComuneProvinciaComboBox;
import zallavo.IDPC.studi2013.beansView.GericoCheckBox;
import zallavo.IDPC.studi2013.beansView.GericoTextField;
import zallavo.IDPC.studi2013.gerico.utility.evidenziazione.selezione.CriterioQuadroContabile;
import zallavo.IDPC.studi2013.gerico.utility.evidenziazione.selezione.CriterioSelezione;
import zallavo.IDPC.studi2013.libreria.xml.evidenziazione.CampiCalcoloType;
import zallavo.IDPC.studi2013.libreria.xml.evidenziazione.CampoType;
import zallavo.IDPC.studi2013.libreria.xml.evidenziazione.ListaCampiType;
import zallavo.IDTE.studi2013.libreria.gerico.utility.FiltroPosizione;
import zallavo.IDTE.studi2013.libreria.io.SystemPath;
import zallavo.IDTE.studi2013.libreria.xml.io.LettoreJAXBXml;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.xml.bind.JAXBElement;

public class EvidenziatoreCampi 
{
	/**
	 * Border that draws repeated dashes along the top and bottom edges, but only one segment at
	 * each end of the left and right edges.
	 */
	static class DashedBorder extends AbstractBorder
	{
		protected int dashSizeH;
		protected int dashSizeV;
		protected int thickness;
		protected Color lineColor;
		public DashedBorder(Color lineColor, int thickness, int dashSizeH, int dashSizeV) 
		{
			this.lineColor = lineColor;
			this.thickness = thickness;
			this.dashSizeH = dashSizeH;
			this.dashSizeV = dashSizeV;
		} 
		
		
		
		/**
		 * Reserves the same thickness on all four sides, filling the Insets object passed in and
		 * returning it.
		 */
		@Override
		public Insets getBorderInsets(Component c, Insets insets) 
		{
			insets.set(thickness, thickness, thickness, thickness);
			return insets;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
		{
			// Saves the current color so that painting this border does not leave lineColor on the
			// Graphics for whatever is painted next.
			Color oldColor = g.getColor();
			g.setColor(lineColor);
			// superiore
			orizzontale(g, x, y, width);
			// Laterale dx
			verticale(g, x + width - thickness, y, height);
			
			// Laterale sx
			verticale(g, x, y, height);
			// Inferiore
			orizzontale(g, x, y + height - thickness, width);
			g.setColor(oldColor);
		}
		
		/**
		 * Draws one dash at the start, dashes every 2*dashSizeH in between, and one dash flush
		 * with the end. Example with x=0, width=40, dashSizeH=6: dashes start at 0, 12, 24 (the
		 * loop stops before 34) and a final one at 34.
		 */
		private void orizzontale(Graphics g, int x, int y, int width)
		{
			g.fillRect(x, y, dashSizeH, thickness);
			for (int t = x+2*dashSizeH; t < width-dashSizeH; t+= 2*dashSizeH)
			{
				g.fillRect(t, y, dashSizeH, thickness);
			}
			g.fillRect(x + width - dashSizeH, y, dashSizeH, thickness);
		}
		
		/**
		 * Only two segments per side, one at the top and one near the bottom. Example with
		 * height=30, thickness=3, dashSizeV=6: rectangles cover y..y+6 and y+24..y+30.
		 */
		private void verticale(Graphics g, int x, int y, int height)
		{
			g.fillRect(x, y, thickness, dashSizeV);
			g.fillRect(x, y + height - 2*thickness, thickness, dashSizeV);
		}
	}
	
	
	/**
	 * Discriminant, regression and congruity share one green color; coherence and normality share
	 * one blue color.
	 */
	public static final Color
		COLORE_CONGRUITA             = new Color(0x00FF00),
		COLORE_REGRESSIONE           = COLORE_CONGRUITA,
		COLORE_DISCRIMINANTE         = COLORE_CONGRUITA,
		COLORE_COERENZA_E_NORMALITA  = new Color(0x0000FF), 
		COLORE_COERENZA              = COLORE_COERENZA_E_NORMALITA,
		COLORE_NORMALITA             = COLORE_COERENZA;
		
	/**
	 * The first group uses a solid 3-pixel line; the second uses the dashed border with thickness
	 * 3 and dashes of 6. The same instances are shared by every highlighted component.
	 */
	public static final Border
		BORDO_CONGRUITA = BorderFactory.createLineBorder(COLORE_CONGRUITA, 3),
		BORDO_REGRESSIONE = BORDO_CONGRUITA,
		BORDO_DISCRIMINANTE = BORDO_CONGRUITA,
		BORDO_COERENZA_E_NORMALITA = new DashedBorder(COLORE_COERENZA_E_NORMALITA, 3, 6, 6),
		BORDO_COERENZA = BORDO_COERENZA_E_NORMALITA, 
		BORDO_NORMALITA = BORDO_COERENZA_E_NORMALITA;
		
	/**
	 * Suffix appended to the field description to build the accessible name while a field is
	 * highlighted.
	 */
	public static final String
		TESTO_ACCESSIBILITA_CONGRUITA = " (il campo interviene nella discriminante e regressione)",
		TESTO_ACCESSIBILITA_REGRESSIONE = " (il campo interviene nella discriminante e regressione)",
		TESTO_ACCESSIBILITA_DISCRIMINANTE = " (il campo interviene nella discriminante e regressione)",
		TESTO_ACCESSIBILITA_COERENZA_E_NORMALITA = " (il campo interviene nella coerenza e normalità)",
		TESTO_ACCESSIBILITA_COERENZA = " (il campo interviene nella coerenza e normalità)",
		TESTO_ACCESSIBILITA_NORMALITA = " (il campo interviene nella coerenza e normalità)";
	
	
	/**
	 * Topic to filtered field list; filled once in the constructor and only read afterwards.
	 */
	private Map<ArgomentoDaEvidenziare, List<CampoEvidenziato>> mMappaEvidenziazioni;
	
	/**
	 * Border used to restore highlighted fields; it stays null when gericoViews holds no
	 * GericoTextField.
	 */
	private Border mDefaultBorder;
	
	
	public EvidenziatoreCampi(String codiceStudio,  int tipoReddito, Hashtable<String, JComponent> gericoViews, Map<String, String> mappaInfoAcc) throws Exception
	{
		// The lower-case code is used both as the folder name and as the file name of the XML
		// resource.
		String codiceStudioLC = codiceStudio.toLowerCase();
		mMappaEvidenziazioni = initMappaEvidenziazioni(codiceStudioLC, tipoReddito, mappaInfoAcc);
		JComponent component = null;
		// Takes the border of the first GericoTextField met; Hashtable key order is unspecified,
		// so which text field is not fixed.
		for (Iterator<String> iterator = gericoViews.keySet().iterator(); iterator.hasNext();)
		{
			String key = iterator.next();
			component = gericoViews.get(key);
			if (component instanceof GericoTextField)
			{
				mDefaultBorder = component.getBorder(); 
				return;
			}
		}
	}
	
	private Map<ArgomentoDaEvidenziare, List<CampoEvidenziato>> initMappaEvidenziazioni(String codiceStudioLC, int tipoReddito, Map<String, String> mappaInfoAcc) throws Exception
	{
		Map<ArgomentoDaEvidenziare, List<CampoEvidenziato>> mappaEvidenziazioni = new HashMap<ArgomentoDaEvidenziare, List<CampoEvidenziato>>();
		StringBuilder sbFileCampiDaEvidenziare = new StringBuilder();
		// Builds GERICO_DATI_PC + code + separator + code + "_evid.xml", for example a code
		// "ABC01" gives folder abc01 and file abc01_evid.xml.
		sbFileCampiDaEvidenziare.append(SystemPath.GERICO_DATI_PC);
		sbFileCampiDaEvidenziare.append(codiceStudioLC);
		sbFileCampiDaEvidenziare.append(SystemPath.FILE_SEPARATOR_JAR);
		sbFileCampiDaEvidenziare.append(codiceStudioLC);
		sbFileCampiDaEvidenziare.append("_evid.xml");
		String nomeRisorsaDaCaricare = sbFileCampiDaEvidenziare.toString();
		JAXBElement<CampiCalcoloType> rootElement = new LettoreJAXBXml().unmarshRootElement(
				"zallavo.IDPC.studi2013.libreria.xml.evidenziazione", nomeRisorsaDaCaricare, CampiCalcoloType.class);
		
		CampiCalcoloType campiCalcoloTag = rootElement.getValue();
		List<ListaCampiType> listaElementi = null;
		// Shared by all four extractions; when it is null, codes are kept as read from the XML.
		FiltroPosizione filtroOldNew = FiltroPosizione.getInstance(codiceStudioLC, null);
		
		// DISCRIMINANTE ------------------------------------------------------
		listaElementi = campiCalcoloTag.getDiscriminante();
		// Each call puts one list under its topic, so after the four calls every topic has an
		// entry, possibly empty.
		estraiListaCampi(ArgomentoDaEvidenziare.DISCRIMINANTE, tipoReddito, listaElementi, mappaEvidenziazioni, filtroOldNew, mappaInfoAcc);
		
		// REGRESSIONE --------------------------------------------------------
		listaElementi = campiCalcoloTag.getRegressione();
		estraiListaCampi(ArgomentoDaEvidenziare.REGRESSIONE, tipoReddito, listaElementi, mappaEvidenziazioni, filtroOldNew, mappaInfoAcc);
		
		// COERENZA ----------------------------------------------------------
		listaElementi = campiCalcoloTag.getCoerenza();
		estraiListaCampi(ArgomentoDaEvidenziare.COERENZA, tipoReddito, listaElementi, mappaEvidenziazioni, filtroOldNew, mappaInfoAcc);
		
		// NORMALITA -----------------------------------------------------------
		listaElementi = campiCalcoloTag.getNormalita();
		estraiListaCampi(ArgomentoDaEvidenziare.NORMALITA, tipoReddito, listaElementi, mappaEvidenziazioni, filtroOldNew, mappaInfoAcc);
		
		return mappaEvidenziazioni;
	}
	
	/**
	 * Estrae la lista dei codici campi da evidenziare 
	 * portando i codici in formato nuovo se necessario
	 * 
	 * @param argomento
	 * @param tipoReddito 
	 * @param listaElementi
	 * @param mappaEvidenziazioni
	 * @param filtroOldNew 
	 * @param mappaInfoAcc
	 */
	private void estraiListaCampi(ArgomentoDaEvidenziare argomento, int tipoReddito, List<ListaCampiType> listaElementi, Map<ArgomentoDaEvidenziare, List<CampoEvidenziato>> mappaEvidenziazioni, 
			FiltroPosizione filtroOldNew, Map<String, String> mappaInfoAcc)
	{
		List<CampoEvidenziato> listaCampiEvidenziati = new ArrayList<CampoEvidenziato>();
		BigInteger tipoRedditoBI = BigInteger.valueOf(tipoReddito);
		
		{
			// The first element decides the mode, so the XML must provide at least one element per
			// topic or get(0) throws.
			ListaCampiType elemento = listaElementi.get(0);
			BigInteger tipoRedditoAttr = elemento.getTipoReddito();
			
			if (tipoRedditoAttr != null)
			{	// elementi distinti per tipo reddito: si usa quello corrispondente
				// The first element whose income type equals tipoReddito wins; if none matches,
				// the list stays empty.
				for (int index = 0; index < listaElementi.size(); index++)
				{
					elemento = listaElementi.get(index);
					tipoRedditoAttr = elemento.getTipoReddito();
					
					if (tipoRedditoBI.equals(tipoRedditoAttr))
					{
						riempiListaCampi(listaCampiEvidenziati, elemento.getCampo());
						break;
					}
				}
			}
			else
			{ // un solo elemento senza tipo reddito
				riempiListaCampi(listaCampiEvidenziati, elemento.getCampo());
			}
		}
		
		// porto in formato nuovo se necessario
		if (filtroOldNew != null)
		{
			String codiceCampoOld = null, codiceCampoNew = null;
			for (CampoEvidenziato campoEvidenziato : listaCampiEvidenziati)
			{
				codiceCampoOld = campoEvidenziato.getCodiceCampo();
				codiceCampoNew = filtroOldNew.getCodiceNew(codiceCampoOld);
				campoEvidenziato.setCodiceCampo(codiceCampoNew);
			}
		}
		
		// filtra i campi per i codici del quadro contabile
		{
			CampoEvidenziato campoEvidenziato = null;
			String codice = null;
			CriterioSelezione criterioSelezione = new CriterioQuadroContabile();
			// Removal goes through the iterator so the list can shrink during the scan without a
			// ConcurrentModificationException.
			for (Iterator<CampoEvidenziato> iteratorCampi = listaCampiEvidenziati.iterator(); iteratorCampi.hasNext(); )
			{
				campoEvidenziato = iteratorCampi.next();
				codice = campoEvidenziato.getCodiceCampo();
				if (!criterioSelezione.considera(codice))
				{
					iteratorCampi.remove();
				}
			}			
		}
			
		
		String descrizioneCampo = null;
		for (Iterator<CampoEvidenziato> iteratorCampi = listaCampiEvidenziati.iterator(); iteratorCampi.hasNext(); )
		{
			CampoEvidenziato campoEvidenziato = iteratorCampi.next();
			String codice = campoEvidenziato.getCodiceCampo();
			// A code missing from mappaInfoAcc leaves the description null.
			descrizioneCampo = mappaInfoAcc.get(codice);
			campoEvidenziato.setDescrizioneCampo(descrizioneCampo);
		}
		
		// Replaces any earlier list stored for the same topic.
		mappaEvidenziazioni.put(argomento, listaCampiEvidenziati);
	}
	
	/**
	 * Adds one CampoEvidenziato per XML field tag, in document order, appending to whatever the
	 * list already holds.
	 */
	private void riempiListaCampi(List<CampoEvidenziato> listaCampiEvidenziati, List<CampoType> listaCampiTag)
	{
		String codiceCampo = null;
		CampoEvidenziato campoEvidenziato = null;
		for (CampoType campo : listaCampiTag)
		{
			codiceCampo = campo.getValue();
			campoEvidenziato = new CampoEvidenziato(codiceCampo);
			listaCampiEvidenziati.add(campoEvidenziato);
		}
	}
	/**
	 * Si occupa di evidenziare i campi degli argomenti indicati
	 * 
	 * @param gericoViews
	 * @param argomentiDaEvidenziare
	 * @throws Exception 
	 */
	public void evidenzia(Hashtable<String, JComponent> gericoViews, ArgomentoDaEvidenziare... argomentiDaEvidenziare) throws Exception
	{
		// Clearing all four topics first makes sure fields of topics not requested now lose a
		// highlight applied by an earlier call.
		togliEvidenziazione(gericoViews);
		
		String codiceCampoEvidenziato = null, descrizioneCampo = null;
		StringBuilder sbTestoAccessibilita = null;
		String testoAccessibilita = null;
		for (ArgomentoDaEvidenziare argomento : argomentiDaEvidenziare)
		{
			Border componentNewborder = argomento.getBorder();
			List<CampoEvidenziato> listaCampiEvidenziati = mMappaEvidenziazioni.get(argomento);
			String testoAggiuntivoAccessibilita = argomento.getTesto();
			for (CampoEvidenziato campoEvidenziato : listaCampiEvidenziati)
			{
				codiceCampoEvidenziato = campoEvidenziato.getCodiceCampo();
				JComponent component = gericoViews.get(codiceCampoEvidenziato);
				if (component == null)
				{
					throw new Exception("Impossibile determinare l'elemento grafico per il campo " + codiceCampoEvidenziato);
				}
				// Check boxes get a background color instead of a border; for Comune the border
				// goes on the editor of its inner combo box, not on the outer component.
				if(component instanceof GericoCheckBox)
				{
					component.setBackground(argomento.getColore());	
				}
				else if(component instanceof Comune)
				{					
					ComuneProvinciaComboBox comuneProvinciaComboBox = ((Comune)component).getComuneProvinciaComboBox();					
					comuneProvinciaComboBox.geteditor().setBorder(componentNewborder);		
				}
				else 
				{
				component.setBorder(componentNewborder);
				}
				descrizioneCampo = campoEvidenziato.getDescrizioneCampo();
				// Accessible text is the description followed by the topic suffix, for example
				// "Ricavi" becomes "Ricavi (il campo interviene nella coerenza e normalità)".
				sbTestoAccessibilita = new StringBuilder();
				sbTestoAccessibilita.append(descrizioneCampo);
				sbTestoAccessibilita.append(testoAggiuntivoAccessibilita);
				testoAccessibilita = sbTestoAccessibilita.toString();
				// Name and description are set to the same text so screen readers get the topic
				// whichever property they read.
				component.getAccessibleContext().setAccessibleName(testoAccessibilita);
				component.getAccessibleContext().setAccessibleDescription(testoAccessibilita);
			}
		}
	}
	
	/**
	 * Si occupa di togliere l'evidenziazione di tutti i campi
	 * 
	 * @param gericoViews componenti grafici indicizzati per codice campo
	 * @throws Exception 
	 */
	public void togliEvidenziazione(Hashtable<String, JComponent> gericoViews) throws Exception
	{
		// Every topic is cleared regardless of which ones were applied, so this also works as a
		// full reset.
		togliEvidenziazione(gericoViews, ArgomentoDaEvidenziare.DISCRIMINANTE);
		togliEvidenziazione(gericoViews, ArgomentoDaEvidenziare.REGRESSIONE);

		togliEvidenziazione(gericoViews, ArgomentoDaEvidenziare.COERENZA);
		togliEvidenziazione(gericoViews, ArgomentoDaEvidenziare.NORMALITA);
		
	}
	
	private void togliEvidenziazione(Hashtable<String, JComponent> gericoViews, ArgomentoDaEvidenziare argomento) throws Exception
	{
		String codiceCampoEvidenziato = null, descrizioneCampo = null;
		List<CampoEvidenziato> listaCampiEvidenziati = mMappaEvidenziazioni.get(argomento);
		// A field listed under several topics is restored once per topic, which gives the same
		// result each time.
		for (CampoEvidenziato campoEvidenziato: listaCampiEvidenziati)
		{
			codiceCampoEvidenziato = campoEvidenziato.getCodiceCampo();
			JComponent component = gericoViews.get(codiceCampoEvidenziato);

			if (component == null)
			{
				throw new Exception("Impossibile determinare l'elemento grafico per il campo " + codiceCampoEvidenziato);
			}
			if(component instanceof GericoCheckBox)
			{
				// Check boxes are always reset to white, whatever background they had before the
				// first highlight.
				component.setBackground(Color.white);
			}
			else if(component instanceof Comune)
			{					
				
				ComuneProvinciaComboBox comuneProvinciaComboBox = ((Comune)component).getComuneProvinciaComboBox();					
				comuneProvinciaComboBox.geteditor().setBorder(mDefaultBorder);		
			}
			else
			{
				// With mDefaultBorder null, setBorder removes the border entirely.
				component.setBorder(mDefaultBorder);
			}
			descrizioneCampo = campoEvidenziato.getDescrizioneCampo();
			// Restores the plain description, dropping the topic suffix added by evidenzia.
			component.getAccessibleContext().setAccessibleName(descrizioneCampo);
			component.getAccessibleContext().setAccessibleDescription(descrizioneCampo);
		}
	}
}
