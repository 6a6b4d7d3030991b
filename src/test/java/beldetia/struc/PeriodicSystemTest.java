package beldetia.struc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * <p>One test for each job of the library, then the rules the jobs rest on.
 * Expected values come from the sources of the data (bodr, pymatgen)
 * and from the periodic table itself.</p>
 */

public
class PeriodicSystemTest {

    /** Element by atomic number. */
    @Test
    public
    void elementByAtomicNumber()
    {
        assertEquals(118, PeriodicSystem.getElementCount());
        assertEquals("Carbon", PeriodicSystem.getName(6));
        assertEquals("Og", PeriodicSystem.getSymbol(118));
    }

    /** Atomic number by symbol. */
    @Test
    public
    void atomicNumberBySymbol()
    {
        assertEquals(26, PeriodicSystem.getAtomicNumber("Fe"));
        assertEquals(6, PeriodicSystem.getAtomicNumber("C"));
    }

    /** Standard atomic weight and its precision. */
    @Test
    public
    void standardAtomicWeight()
    {
        // A delta of 0 demands the stored value exactly.
        assertEquals(12.011, PeriodicSystem.getMass(6), 0);
        // Precision counts decimal places: 12.011 has 3.
        assertEquals(3, PeriodicSystem.getMassPrecision(6));
    }

    /** Isotopes known, in all and of one element. */
    @Test
    public
    void isotopesKnown()
    {
        assertEquals(3171, PeriodicSystem.getIsotopeCount());
        assertEquals(15, PeriodicSystem.getIsotopeCount(6));
        // The second argument is a position in carbon's isotope list, not a mass number; position
        // 4 holds carbon-12.
        assertEquals(12, PeriodicSystem.getIsotope(6, 4));
    }

    /** Exact mass of an isotope and its precision. */
    @Test
    public
    void isotopeMass()
    {
        assertEquals(13.00335484, PeriodicSystem.getMass(6, 13), 0);
        // 13.00335484 has 8 decimal places.
        assertEquals(8, PeriodicSystem.getMassPrecision(6, 13));
    }

    /** Abundance relative to the most frequent natural isotope. */
    @Test
    public
    void abundance()
    {
        // Carbon-13 at 1.07 % over carbon-12 at 98.93 %, scaled so the most frequent natural
        // isotope is 100: about 1.0816.
        assertEquals(1.07 / 98.93 * 100, PeriodicSystem.getAbundance(6, 13), 1e-4);
        assertEquals(12, PeriodicSystem.getMostFrequentNaturalIsotope(6));
        assertEquals(56, PeriodicSystem.getMostFrequentNaturalIsotope(26));
    }

    /** Atomic, covalent and van der Waals radii. */
    @Test
    public
    void radii()
    {
        assertEquals(0.7, PeriodicSystem.getAtomicRadius(6), 0);
        assertEquals(0.77, PeriodicSystem.getCovalentRadius(6), 0);
        assertEquals(1.7, PeriodicSystem.getVanDerWaalsRadius(6), 0);
    }

    /** Row and column in the periodic table. */
    @Test
    public
    void placeInTable()
    {
        assertEquals(4, PeriodicSystem.getRow(26));
        assertEquals(8, PeriodicSystem.getColumn(26));
    }

    /** Kinds of element. */
    @Test
    public
    void kindOfElement()
    {
        assertTrue(PeriodicSystem.isMetal(4));
        assertFalse(PeriodicSystem.isMetal(6));
        assertTrue(PeriodicSystem.isAlkaliMetal(11));
        assertTrue(PeriodicSystem.isAlkalineEarthMetal(20));
        assertTrue(PeriodicSystem.isOtherMetal(82));
        assertTrue(PeriodicSystem.isTransitionMetal(26));
        // Gadolinium counts as a lanthanide and so not as a transition metal.
        assertFalse(PeriodicSystem.isTransitionMetal(64));
        assertTrue(PeriodicSystem.isLanthanideMetal(64));
        assertTrue(PeriodicSystem.isActinideMetal(92));
        assertTrue(PeriodicSystem.isMetalloid(14));
        assertTrue(PeriodicSystem.isHalogen(17));
        assertTrue(PeriodicSystem.isNobleGas(118));
    }

    /** Symbols in lower case, the hydrogen aliases, unknown and malformed symbols. */
    @Test
    public
    void symbolRules()
    {
        assertEquals(26, PeriodicSystem.getAtomicNumber("fe"));
        // Deuterium and tritium both resolve to hydrogen.
        assertEquals(1, PeriodicSystem.getAtomicNumber("D"));
        assertEquals(1, PeriodicSystem.getAtomicNumber("T"));
        // A well-formed symbol with no element gives 0; the -1 cases below cannot be a symbol at
        // all.
        assertEquals(0, PeriodicSystem.getAtomicNumber("Xx"));
        assertEquals(-1, PeriodicSystem.getAtomicNumber(""));
        assertEquals(-1, PeriodicSystem.getAtomicNumber("Abc"));
        assertEquals(-1, PeriodicSystem.getAtomicNumber("1"));
    }

    /** Atomic numbers outside 1..118. */
    @Test
    public
    void outsideRange()
    {
        // Atomic numbers outside 1..118 give empty strings and zeros rather than an exception.
        assertEquals("", PeriodicSystem.getName(0));
        assertEquals("", PeriodicSystem.getSymbol(119));
        assertEquals(0, PeriodicSystem.getRow(0));
        assertEquals(0, PeriodicSystem.getColumn(119));
        assertEquals(0, PeriodicSystem.getMass(119), 0);
    }

    /** Radius defaults where the data has no value. */
    @Test
    public
    void radiusDefaults()
    {
        // Oganesson has no radius data, so these values are the defaults.
        assertEquals(1.5, PeriodicSystem.getAtomicRadius(118), 0);
        assertEquals(1.5, PeriodicSystem.getCovalentRadius(118), 0);
        assertEquals(2.0, PeriodicSystem.getVanDerWaalsRadius(118), 0);
    }

    /** Lanthanides and actinides in column 3, helium in 18. */
    @Test
    public
    void columnSpecialCases()
    {
        assertEquals(3, PeriodicSystem.getColumn(64));
        assertEquals(3, PeriodicSystem.getColumn(71));
        assertEquals(3, PeriodicSystem.getColumn(92));
        assertEquals(3, PeriodicSystem.getColumn(103));
        // Helium sits over the noble gases in column 18, not in column 2.
        assertEquals(18, PeriodicSystem.getColumn(2));
    }

    /** An isotope not known, and an element with no natural isotope. */
    @Test
    public
    void unknownIsotope()
    {
        assertEquals(0, PeriodicSystem.getMass(6, 40), 0);
        assertEquals(0, PeriodicSystem.getMassPrecision(6, 40));
        assertEquals(0, PeriodicSystem.getAbundance(6, 40), 0);
        // Technetium has no natural isotope, so 0 stands for none.
        assertEquals(0, PeriodicSystem.getMostFrequentNaturalIsotope(43));
    }

    /** A mass given to a whole number has precision 0. */
    @Test
    public
    void wholeNumberPrecision()
    {
        assertEquals(0, PeriodicSystem.getMassPrecision(43));
    }
}
