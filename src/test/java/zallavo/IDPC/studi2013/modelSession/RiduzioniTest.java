/*
 * Tests how Riduzioni apportions apprentice spending to the reference year, and its two field
 * checks. Values are written as text through setStringValueSconti, as the panel's fields would
 * write them.
 */
package zallavo.IDPC.studi2013.modelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RiduzioniTest {
	private Riduzioni riduzioni = new Riduzioni();

	private void scrivi(String... codiciEValori) {
		for (int i = 0; i < codiciEValori.length; i += 2)
			riduzioni.setStringValueSconti(codiciEValori[i], codiciEValori[i + 1]);
	}

	@Test
	public void calcolaLaParteDelleSpeseNellAnno() {
		// 2012 is a leap year: a contract over all of it takes the whole spending
		assertEquals(12000, riduzioni.calcolaApprendisti(12, 1, 1, 2012, 12000), 1e-9);
		// from 1 October 2012 for 6 months: 92 of 2012's 366 days
		assertEquals(3660.0 * 92 / 366, riduzioni.calcolaApprendisti(6, 1, 10, 2012, 3660), 1e-9);
		// the same contract in 2013: 1 January to 1 April, 90 of 365 days
		assertEquals(3650.0 * 90 / 365, riduzioni.calcolaApprendisti(6, 1, 10, 2012, 3650, 2013), 1e-9);
		// 31 February is rejected by the non-lenient calendar, so the share is 0.
		assertEquals(0, riduzioni.calcolaApprendisti(6, 31, 2, 2012, 3660), 0);
	}

	@Test
	public void controllaICampiDellApprendista() {
		// Every field fails: S01 0 is under 1, S03 13 is outside 1-12 so the month has 31 days and
		// S02 32 exceeds them, S04 12 is not four digits, and an empty S05 reads as 0.
		scrivi("S01", "0", "S02", "32", "S03", "13", "S04", "12", "S05", "");
		assertFalse(riduzioni.eseguiControlloApprCampiS());
		// Errors are listed in the order the checks run.
		assertEquals(Arrays.asList("S01", "S02", "S03", "S04", "S05"), riduzioni.getVecCampiErrati());
		assertEquals(5, riduzioni.getVecMsgErrori().size());

		// 29 February exists in 2012 only
		scrivi("S01", "3", "S02", "29", "S03", "2", "S04", "2013", "S05", "100");
		assertFalse(riduzioni.eseguiControlloApprCampiS());
		assertEquals(Arrays.asList("S02"), riduzioni.getVecCampiErrati());
		// Only S04 changes; the other fields keep their earlier values in the model.
		scrivi("S04", "2012");
		assertTrue(riduzioni.eseguiControlloApprCampiS());
		assertTrue(riduzioni.getVecMsgErrori().isEmpty());
	}

	@Test
	public void controllaIlTotaleControF12() {
		// 900 + 101 = 1001 exceeds 1000 and fails; with S05 at 100 the total equals F12 and
		// passes, because the comparison is strict.
		scrivi("X01", "900", "S05", "101", "F12", "1000");
		assertFalse(riduzioni.eseguiControlloX01F12());
		assertEquals(Arrays.asList("S05"), riduzioni.getVecCampiErrati());
		scrivi("S05", "100");
		assertTrue(riduzioni.eseguiControlloX01F12());
		assertTrue(riduzioni.getVecCampiErrati().isEmpty());
	}
}
