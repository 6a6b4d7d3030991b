package beldetia.struc;

import beldetia.marvin.util.Environment;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.zip.ZipInputStream;

/**
 * <p>Provides information about the elements and isotopes,
 * and methods to query them.</p>
 *
 * <p>The element information is read from a resource ("elements.zip").</p>
 * 
 * <p>Isotope information is loaded from a separate resource on demand.</p>
 */

public
class PeriodicSystem {

    private static final String ELEMENTS_RESOURCE = "/beldetia/elements.zip";
    private static final String ISOTOPES_RESOURCE = "/beldetia/isotopes.zip";
    
    private static String[] elementNames;
    private static String[] elementSymbols;
    private static double[] elementMasses;
    private static int[] elementMassPrecisions;
    private static double[] isotopeMasses;
    private static int[] isotopeMassPrecisions;
    private static int[] isotopeOffsets;
    private static double[] abundances;
    private static int[] isotopeCounts;
    private static int[] isotopeStarts;
    private static int[] mostFrequentIsotopes;
    private static double[] atomicRadii;
    private static double[] covalentRadii;
    private static double[] vdwRadii;

    private static int[] singleLetterIndex;
    private static int[] twoLetterIndex;


    // to specify if the isotopes have been loaded already 
    private static boolean isotopesLoaded = false ;

    static
    {
        loadElements();
    }

    /**
     * Attempts to initialize the arrays with per-element data.
     * If fails, arrays may be left in an inconsistent state.
     */
    private static void loadElements()
    {
        InputStream in = Environment.getResourceAsStream(getResourceClass(), ELEMENTS_RESOURCE);

        try {
            ZipInputStream zipIn = new ZipInputStream(in);
            // Only the first entry of the archive is read. The count line, a header line and then
            // one tab-separated row per element are expected in it.
            zipIn.getNextEntry();
            BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn));
            String r;
            if (null == (r = reader.readLine())) {
                throw new FileNotFoundException();
            }
            int elements = Integer.parseInt(r);
            reader.readLine(); // skip the header

            elementNames = new String[elements];
            elementSymbols = new String[elements];
            elementMasses = new double[elements];
            elementMassPrecisions = new int[elements];
            atomicRadii = new double[elements];
            covalentRadii = new double[elements];
            vdwRadii = new double[elements];

            StringTokenizer st;
            for (int i = 0; i < elements; ++i) {
                if (null == (r = reader.readLine())) {
                    throw new EOFException();
                }
                st = new StringTokenizer(r, "\t");
                // Atomic numbers in the file are 1-based and the arrays are 0-based. Rows may come
                // in any order, but a number outside 1..count throws, and loading stops there.
                int an = Integer.parseInt(st.nextToken()) - 1;
                elementSymbols[an] = st.nextToken();
                elementNames[an] = st.nextToken();
                r = st.nextToken().trim();
                // Precision is the number of digits after the dot. For example "12.011" gives 6 -
                // 2 - 1 = 3.
                elementMassPrecisions[an] = r.length()
                    - r.indexOf('.') - 1;
                elementMasses[an] = Double.valueOf(r).doubleValue();
                atomicRadii[an] = Double.valueOf(st.nextToken()).doubleValue();
                covalentRadii[an] = Double.valueOf(st.nextToken()).doubleValue();
                vdwRadii[an] = Double.valueOf(st.nextToken()).doubleValue();
            }

            singleLetterIndex = new int[26];
            twoLetterIndex = new int[26*26];  // symbols should not contain ' ', '\n' and other control characters
            for (int i = 0; i < elementSymbols.length; ++i) {
                int a = elementSymbols[i].charAt(0) - 'A';
                if (elementSymbols[i].length() == 1) {
                    // The stored value is the atomic number, not the array index, so a zero entry
                    // means no element has that symbol.
                    singleLetterIndex[a] = i+1;
                }
                if (elementSymbols[i].length() == 2) {
                    // The slot is first-letter index * 26 + second-letter index, and the second
                    // letter must be lowercase. For example "Cl" gives 2*26 + 11 = 63.
                    twoLetterIndex[a*26 + elementSymbols[i].charAt(1) - 'a'] = i+1;
                }
            }
            // D and T have no element row of their own and both resolve to hydrogen.
            singleLetterIndex['D'-'A'] = 1; // deuterium
            singleLetterIndex['T'-'A'] = 1; // tritium
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to load the isotope data.
     * If fails, arrays may be left in an inconsistent state.
     */
    private static void loadIsotopes()
    {
        // This relies on loadElements having filled elementSymbols. The per-element isotope arrays
        // are sized from it.
        int elements = getElementCount();
        InputStream in = Environment.getResourceAsStream(getResourceClass(), ISOTOPES_RESOURCE);

        try {
            ZipInputStream zipIn = new ZipInputStream(in);
            zipIn.getNextEntry();
            BufferedReader reader = new BufferedReader(new InputStreamReader(zipIn));

            String r;
            if (null == (r = reader.readLine())) {
                throw new FileNotFoundException();
            }
            int isotopes = Integer.parseInt(r);

            isotopeMasses = new double[isotopes];
            isotopeMassPrecisions = new int[isotopes];
            isotopeOffsets = new int[isotopes];
            abundances = new double[isotopes];
            isotopeCounts = new int[elements];
            isotopeStarts = new int[elements];
            mostFrequentIsotopes = new int[elements];

            for (int i = 0; i < elements; ++i) {
                // -1 marks an element with no isotope at 100.0 abundance.
                // getMostFrequentNaturalIsotope then returns 0.
                mostFrequentIsotopes[i] = -1;
            }

            reader.readLine(); // skip header
            StringTokenizer st;
            for (int i = 0; i < isotopes; ++i) {
                if (null == (r = reader.readLine())) {
                    throw new EOFException();
                }
                st = new StringTokenizer(r, "\t");
                int an = Integer.parseInt(st.nextToken()) - 1;
                // The start is set by the first row seen for an element. Lookups scan
                // isotopeStarts..isotopeStarts+count, so an element's rows must be contiguous in
                // the file.
                if (isotopeCounts[an] == 0) {
                    isotopeStarts[an] = i;
                }
                isotopeCounts[an]++;

                // The offset is mass number minus atomic number. For example carbon (6) with
                // offset 6 is mass number 12.
                isotopeOffsets[i] = Integer.parseInt(st.nextToken());
                r = st.nextToken().trim();
                isotopeMassPrecisions[i] = r.length()
                    - r.indexOf('.') - 1;
                isotopeMasses[i] = Double.valueOf(r).doubleValue();
                abundances[i] = Double.valueOf(st.nextToken()).doubleValue();
                // Only an abundance of exactly 100.0 marks the most frequent isotope. If several
                // rows qualify, the last one wins.
                if (abundances[i] == 100.0) {
                    mostFrequentIsotopes[an] = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even when loading failed, so loading is attempted only once.
        isotopesLoaded = true ;
    }

    private static int findIsotopeIndex(int an, int mn)
    {
        if (! isotopesLoaded)
            loadIsotopes() ;
        
        if (an > 0 && an <= getElementCount()) {
            for (int i = 0; i < isotopeCounts[an - 1]; ++i) {
                // The mass number is rebuilt as atomic number + stored offset.
                if (an + isotopeOffsets[isotopeStarts[an - 1] + i] == mn) {
                    return isotopeStarts[an - 1] + i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the number of known elements.
     */
    public static
    int getElementCount()
    {
        return elementSymbols.length;
    }

    /**
     * Returns the number of known isotopes.
     */
    public static
    int getIsotopeCount()
    {
        if (! isotopesLoaded)
            loadIsotopes() ;
        return isotopeOffsets.length;
    }

    /**
     * Returns the number of known isotopes for the given element.
     */
    public static
    int getIsotopeCount(int an)
    {
        if (! isotopesLoaded)
            loadIsotopes() ;

        if (an > 0 && an <= getElementCount()) {
            return isotopeCounts[an - 1];
        }
        return 0;
    }

    /**
     * Returns the mass number of the specified isotope.
     *
     * @see     #getIsotopeCount
     */
    public static
    int getIsotope(int an, int isotopeIndex)
    {
        if (! isotopesLoaded)
            loadIsotopes() ;

        if (an > 0 && an <= getElementCount() &&
            isotopeIndex >= 0 &&
            isotopeIndex < getIsotopeCount(an)) {
            return an + isotopeOffsets[isotopeStarts[an - 1] + isotopeIndex];
        }
        return 0;
    }

    /**
     * Returns the element's name with the given atomic number.
     */
    public static
    String getName(int an)
    {
        if (an > 0 && an <= getElementCount()) {
            return elementNames[an - 1];
        }
        return "";
    }

    /**
     * Returns the element symbol of the given atomic number.
     */
    public static
    String getSymbol(int an)
    {
        if (an > 0 && an <= getElementCount()) {
            return elementSymbols[an - 1];
        }
        return "";
    }

    /**
     * Returns the standard atomic weight of an element.
     *
     * @param an    The atomic number of the element.
     *
     * @see         #getMassPrecision
     */
    public static
    double getMass(int an)
    {
        return getMass(an, 0);
    }

    /**
     * Returns the atomic mass of the given isotope.
     *
     * @param an    The atomic number of the element.
     * @param mn    The Mass number of the isotope.
     *
     * @see         #getMassPrecision
     * @see         #getIsotopeCount
     */
    public static
    double getMass(int an, int mn)
    {
        if (an > 0 && an <= getElementCount()) {
            // A mass number of 0 selects the standard atomic weight. An unknown isotope gives 0.
            return (mn == 0) ? elementMasses[an - 1] :
                (findIsotopeIndex(an, mn) != -1) ?
                isotopeMasses[findIsotopeIndex(an, mn)] : 0;
        }
        return 0;
    }

    /**
     * Returns the significant number of fractional digits of the element's
     * atomic mass.
     *
     * @param an    The atomic number of the element.
     */
    public static
    int getMassPrecision(int an)
    {
        return getMassPrecision(an, 0);
    }

    /**
     * Returns the significant number of fractional digits of the isotope's
     * atomic mass.
     *
     * @param an    The atomic number of the element.
     * @param mn    The mass number of the isotope.
     *
     */
    public static
    int getMassPrecision(int an, int mn)
    {
        if (an > 0 && an <= getElementCount()) {
            return (mn == 0) ? elementMassPrecisions[an - 1] :
                (findIsotopeIndex(an, mn) != -1) ?
                isotopeMassPrecisions[findIsotopeIndex(an, mn)] : 0;
        }
        return 0;
    }

    /**
     * Returns the abundance (0-100%) of the specified isotope.
     *
     * @param an    The atomic number of the element.
     * @param mn    The Mass number of the isotope.
     */
    public static
    double getAbundance(int an, int mn)
    {
        int i;
        // findIsotopeIndex already returns -1 for an out-of-range atomic number, so no separate
        // range check is needed.
        return ((i = findIsotopeIndex(an, mn)) != -1) ? abundances[i] : 0;
    }

    /**
     * Returns the mass number of the isotope with the highest abundance,
     * or 0 if an invalid atomic number is given.
     *
     */
    public static
    int getMostFrequentNaturalIsotope(int an)
    {
        if (! isotopesLoaded)
            loadIsotopes() ;
            
        int i = -1;
        if (an > 0 && an <= getElementCount()) {
            i = mostFrequentIsotopes[an - 1];
        }
        return i != -1 ? an + isotopeOffsets[i] : 0;
    }

    /**
     * Returns the element's atomic number by symbol.
     *
     * @return      0 if the specified string is not a known element symbol,
     *              -1 if it is not made of one or two letters.
     */
    public static
    int getAtomicNumber(String symbol)
    {
        // A null symbol throws NullPointerException. Letters match in either case, so "cl", "CL"
        // and "Cl" all give chlorine.
        if (symbol.length() < 1 || symbol.length() > 2) {
            return -1;
        }
        int i = symbol.charAt(0);
        if (i >= 'A' && i <= 'Z') {
            i -= 'A';
        } else if (i >= 'a' && i <= 'z') {
            i -= 'a';
        } else {
            return -1;
        }
        if (symbol.length() == 1) {
            return singleLetterIndex[i];
        } else {
            int j = symbol.charAt(1);
            if (j >= 'A' && j <= 'Z') {
                j -= 'A';
            } else if (j >= 'a' && j <= 'z') {
                j -= 'a';
            } else {
                return -1;
            }
            return twoLetterIndex[i*26 + j];
        }
    }

    /**
     * Returns the empirical atomic radius of the element.
     *
     */
    public static
    double getAtomicRadius(int an)
    {
        double a = 0;
        if (an > 0 && an <= getElementCount()) {
            a = atomicRadii[an - 1];
        }
        // A zero radius in the data is treated as missing, and 1.5 is returned instead. Invalid
        // atomic numbers also get the default.
        return (a != 0) ? a : 1.5;
    }

    /**
     * Returns the single bond covalent radius of the element.
     *
     */
    public static
    double getCovalentRadius(int an)
    {
        double a = 0;
        if (an > 0 && an <= getElementCount()) {
            a = covalentRadii[an - 1];
        }
        return (a != 0) ? a : 1.5;
    }

    /**
     * Returns the van der Waals radius of the element.
     *
     */
    public static
    double getVanDerWaalsRadius(int an)
    {
        double a = 0;
        if (an > 0 && an <= getElementCount()) {
            a = vdwRadii[an - 1];
        }
        // The default for a missing van der Waals radius is 2.0.
        return (a != 0) ? a : 2.0;
    }

    /**
     * Returns the periodic table column number, from 1.
     * It returns 0 if the specified <code>int</code> is out of the range of
     * valid element number 1-118. Lanthanides and actinides are placed
     * in column 3.
     *
     */
    public static
    int getColumn(int an)
    {
        switch (getRow(an)) {
        case 1:
            return (an == 1) ? 1 : 18;
        case 2:
            // Li 3 -> 1, Be 4 -> 2, B 5 -> 13, Ne 10 -> 18.
            return (an >= 5) ? an + 8 : an - 2;
        case 3:
            // Na 11 -> 1, Mg 12 -> 2, Al 13 -> 13.
            return (an >= 13) ? an : an - 10;
        case 4:
            return an - 18;
        case 5:
            return an - 36;
        case 6:
            // Cs 55 -> 1, La 57 through Yb 70 -> 3, Lu 71 -> 3, Hf 72 -> 4, Rn 86 -> 18.
            return (an >= 71) ? an - 68 :
                (an >= 57) ? 3 : an - 54;
        case 7:
            // Fr 87 -> 1, Ac 89 through No 102 -> 3, Lr 103 -> 3, Rf 104 -> 4.
            return (an >= 103) ? an - 100 :
                (an >= 89) ? 3 : an - 86;
        }
        return 0;
    }

    /**
     * Returns the periodic table row number, from 1.
     * Lanthanides and actinides are considered to belong to the
     * same rows of lanthanum and actinium, respectively.
     * It returns 0 if the specified <code>int</code> is out of the range of
     * valid element number 1-118.
     *
     */
    public static
    int getRow(int an)
    {
        // The upper bound is the number of elements loaded. A number up to 118 still returns 0 if
        // the data file has fewer rows.
        if (an < 1 || an > getElementCount()) {
            return 0;
        }
        if (an <= 2) {
            return 1;
        } else if (an <= 10) {
            return 2;
        } else if (an <= 18) {
            return 3;
        } else if (an <= 36) {
            return 4;
        } else if (an <= 54) {
            return 5;
        } else if (an <= 86) {
            return 6;
        } else if (an <= 118) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Returns true if the element can be generally considered
     * a metal.
     *
     */
    public static
    boolean isMetal(int an)
    {
        // The ranges read as false are 1-2, 5-10, 14-18, 33-36, 52-54 and 85-86. Everything else,
        // including Ge 32, Sb 51 and Po 84, counts as a metal.
        return an > 86 ? true :
            an > 84 ? false :
            an > 54 ? true :
            an > 51 ? false :
            an > 36 ? true :
            an > 32 ? false :
            an > 18 ? true :
            an > 13 ? false :
            an > 10 ? true :
            an > 4 ? false :
            an > 2;
    }

    /**
     * Returns <code>true</code> if the element can be considered an alkali
     * metal.
     */
    public static
    boolean isAlkaliMetal(int an)
    {
        if (an>=6 && an <=8) return false; //organic atom deselect
        // Hydrogen is in column 1 but is excluded here.
        return getColumn(an) == 1  && an != 1;
    }

    /**
     * Returns <code>true</code> if the element can be considered an alkaline
     * earth metal.
     */
    public static
    boolean isAlkalineEarthMetal(int an)
    {
        if (an>=6 && an <=8) return false; //organic atom deselect
        return getColumn(an) == 2;
    }

    /**
     * Returns <code>true</code> if the element can be considered an <EM>other
     * metal</EM>, <EM>i.e.</EM> a metallic element from column 13, 14 or 15 of
     * the Periodic Table.
     */
    public static
    boolean isOtherMetal(int an)
    {
        if (an>=6 && an <=8) return false; //organic atom deselect
        int r = getRow(an);
        int c = getColumn(an);
        if (r < 3) {
            return false;
        } else if (c >= 13 && c <= 15) {
            // Al and Ga are included; Si, P, Ge and As are not. In, Sn and Sb follow (r == 5 && c
            // != 15), so In and Sn are included and Sb is not. Tl, Pb and Bi are included. Row 7
            // is never included.
            return (r <= 4 && c == 13) ? true :
                (r == 5 && c != 15) ? true :
                (r == 6);
        } else {
            return false;
        }
    }

    /**
     * Returns <code>true</code> if the element can be considered a transition
     * metal (from column 3 to 12 of the Periodic Table,
     * excluding lanthanides and actinides).
     */
    public static
    boolean isTransitionMetal(int an)
    {
        if(an>=6 && an <=8) return false; //organic atom deselect
        int r = getRow(an);
        int c = getColumn(an);
        // This reads as (c in 3..12) ? (not row 6 or 7, or c != 3) : false. Column 3 of rows 6 and
        // 7 holds all lanthanides and actinides, so La-Lu and Ac-Lr are excluded, while Sc and Y
        // are kept.
        return c > 2 && c < 13 ? r != 6 && r != 7 || c != 3 : false;
    }

    /**
     * Returns <code>true</code> if the element can be considered a lanthanide.
     */
    public static
    boolean isLanthanideMetal(int an)
    {
        return an >= 57 && an <= 71;
    }

    /**
     * Returns <code>true</code> if the element can be considered an actinide.
     */
    public static
    boolean isActinideMetal(int an)
    {
        return an >= 89 && an <= 103;
    }

    /**
     * Returns <code>true</code> if the element can be considered a metaloid
     * (boron, silicium, germanium, arsenium, antimonium, tellurium, polonium).
     */
    public static
    boolean isMetalloid(int an)
    {
        return an == 5 ||
            an == 14 ||
            an == 32 ||
            an == 33 ||
            an == 51 ||
            an == 52 ||
            an == 84;
    }

    /**
     * Returns <code>true</code> if the element can be considered a halogen
     * (fluorine, chlorine, bromine, iodine, astatine).
     *
     */
    public static
    boolean isHalogen(int an)
    {
        return an == 9 ||
            an == 17 ||
            an == 35 ||
            an == 53 ||
            an == 85;
    }

    /**
     * Returns <code>true</code> if the element can be considered a noble gas
     * (helium, neon, argon, krypton, xenon, radon, oganesson).
     *
     */
    public static
    boolean isNobleGas(int an)
    {
        // Helium counts here because getColumn places 2 in column 18.
        return getColumn(an) == 18;
    }

    static Class classCache;

    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an error, keeping its cause, so callers in
            // static initialization need no handler.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    // Class used to look up the data resources, resolved once and cached.
    private static Class getResourceClass()
    {
        if (classCache == null) {
            // The class is looked up by its fully qualified name. Renaming or moving the class
            // requires changing this string.
            classCache = classForName("beldetia.struc.PeriodicSystem");
        }
        return classCache;
    }
}
