/*
 * Supplies a fixed, hard-coded catalogue of past typhoons for a satellite-image picker. One static
 * method builds a fresh list of TyphoonSatVo entries. Each entry holds a year string, a display
 * label of name plus month, and the address of a popup page whose query carries sdate and edate
 * values for that storm. Nothing is fetched or shared, and callers get a new list on every call
 * that they can change without affecting other callers. Entries run by year from newest to oldest,
 * and that insertion order is the order a caller will show.
 */
package com.rallevio.typhoon.helper;

import com.rallevio.typhoon.bean.TyphoonSatVo;

import java.util.ArrayList;

/**
 * Holds no state, and the single static method is the only entry point, so the class never needs
 * an instance.
 */
public class KmaTyphoonSatHelper{
	/**
	 * Returns 64 entries covering 1993 to 2013. Years are strings, so comparing or sorting them as
	 * text gives numeric order only because every year has four digits.
	 */
	public static ArrayList<TyphoonSatVo> getTyphoonSatList(){
		// A new list is built on each call rather than cached, so the table costs 64 allocations
		// per request but no caller can corrupt another caller's copy.
		ArrayList<TyphoonSatVo> loadings=new ArrayList<TyphoonSatVo>();
		// Constructor arguments are year, label and page address, in that order. The label keeps
		// the month in parentheses, so code that wants just the name must strip everything from
		// the opening parenthesis onward.
		loadings.add(new TyphoonSatVo("2013","리피 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2013061809&edate=2013062109"));
		loadings.add(new TyphoonSatVo("2013","콩레이 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2013082615&edate=2013083103"));
		// This label has no space before the parenthesis, unlike the others, so splitting labels
		// on a space would leave the month attached here. Cutting at the opening parenthesis and
		// trimming handles both forms.
		loadings.add(new TyphoonSatVo("2013","다나스(10월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2013100415&edate=2013100909"));
		// Names can repeat across years: 카눈 appears for 2012 and again for 2005, so a lookup keyed
		// on name alone would collide and needs the year as well.
		loadings.add(new TyphoonSatVo("2012","카눈 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2012071615&edate=2012071912"));
		loadings.add(new TyphoonSatVo("2012","담레이 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2012072821&edate=2012080315"));
		loadings.add(new TyphoonSatVo("2012","덴빈 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2012081909&edate=2012083100"));
		loadings.add(new TyphoonSatVo("2012","볼라벤 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2012082015&edate=2012082906"));
		loadings.add(new TyphoonSatVo("2011","메아리 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2011062215&edate=2011062715"));
		loadings.add(new TyphoonSatVo("2011","무이파 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2011072815&edate=2011080909"));
		loadings.add(new TyphoonSatVo("2011","탈라스 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2011082509&edate=2011090503"));
		loadings.add(new TyphoonSatVo("2010","뎬무 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2010080812&edate=2010081206"));
		loadings.add(new TyphoonSatVo("2010","곤파스 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2010082912&edate=2010090218"));
		// The list jumps from 2010 to 2007 and has no entries for 2008 or 2009, so a year filter
		// over this list returns empty for those two years.
		loadings.add(new TyphoonSatVo("2007","마니 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2007070817&edate=2007071623"));
		loadings.add(new TyphoonSatVo("2007","우사기 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2007072906&edate=2007080323"));
		loadings.add(new TyphoonSatVo("2007","나리 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2007091315&edate=2007091615"));				
		loadings.add(new TyphoonSatVo("2006","에위니아 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2006070700&edate=2006071020"));
		loadings.add(new TyphoonSatVo("2006","우쿵 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2006081305&edate=2006081905"));
		loadings.add(new TyphoonSatVo("2006","산산 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2006091011&edate=2006091905"));
		// Within 2005 the entries run from September back to July, while every other year runs
		// from earlier to later months. Month order inside a year therefore cannot be relied on,
		// and code that needs it should sort by the month in the label.
		loadings.add(new TyphoonSatVo("2005","카눈 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2005090703&edate=2005091318"));
		loadings.add(new TyphoonSatVo("2005","나비 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2005082912&edate=2005090806"));
		loadings.add(new TyphoonSatVo("2005","맛사 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2005073112&edate=2005080712"));		
		loadings.add(new TyphoonSatVo("2004","디엔무 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004061312&edate=2004062118"));
		loadings.add(new TyphoonSatVo("2004","민들레 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004062306&edate=2004070403"));
		loadings.add(new TyphoonSatVo("2004","남테우른 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004072512&edate=2004080112"));
		loadings.add(new TyphoonSatVo("2004","메기 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004081606&edate=2004082009"));
		loadings.add(new TyphoonSatVo("2004","차바 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004081912&edate=2004083112"));
		loadings.add(new TyphoonSatVo("2004","송다 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2004082800&edate=2004090806"));
		loadings.add(new TyphoonSatVo("2003","소델로 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2003061612&edate=2003061910"));	
		loadings.add(new TyphoonSatVo("2003","매미 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2003090800&edate=2003091400"));
		loadings.add(new TyphoonSatVo("2002","라마순 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2002063012&edate=2002070615"));
		loadings.add(new TyphoonSatVo("2002","루사 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2002082712&edate=2002090110"));
		loadings.add(new TyphoonSatVo("2001","제비 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2001062212&edate=2001062418"));
		loadings.add(new TyphoonSatVo("2001","파북 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2001081600&edate=2001082112"));
		loadings.add(new TyphoonSatVo("2000","카이탁 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2000070700&edate=2000071200"));
		// 볼라벤 is the second repeated name, listed here for 2000 and again above for 2012.
		loadings.add(new TyphoonSatVo("2000","볼라벤 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2000072500&edate=2000080118"));
		loadings.add(new TyphoonSatVo("2000","프라피룬 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2000082700&edate=2000090200"));
		loadings.add(new TyphoonSatVo("2000","사오마이 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=2000090900&edate=2000091700"));
		loadings.add(new TyphoonSatVo("1999","닐 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1999072500&edate=1999072812"));		
		loadings.add(new TyphoonSatVo("1999","올가 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1999073000&edate=1999080312"));
		loadings.add(new TyphoonSatVo("1999","폴 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1999080412&edate=1999080812"));
		loadings.add(new TyphoonSatVo("1999","앤 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1999091600&edate=1999092000"));
		loadings.add(new TyphoonSatVo("1999","바트 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1999091912&edate=1999092400"));
		// 1998 has a single entry, so a grouping by year can produce a group of size one.
		loadings.add(new TyphoonSatVo("1998","야니 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1998092712&edate=1998093006"));
		loadings.add(new TyphoonSatVo("1997","피터 (06월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1997062412&edate=1997062912"));
		loadings.add(new TyphoonSatVo("1997","로지 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1997072212&edate=1997072912"));
		loadings.add(new TyphoonSatVo("1997","티나 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1997080312&edate=1997081012"));
		loadings.add(new TyphoonSatVo("1997","올리와 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1997091112&edate=1997091712"));
		loadings.add(new TyphoonSatVo("1996","이브 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1996071412&edate=1996072012"));
		loadings.add(new TyphoonSatVo("1996","커크 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1996080812&edate=1996081512"));
		loadings.add(new TyphoonSatVo("1996","바이올렛 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1996091600&edate=1996092300"));
		loadings.add(new TyphoonSatVo("1996","제인 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1996092612&edate=1996100312"));
		loadings.add(new TyphoonSatVo("1995","페이 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1995071812&edate=1995072412"));
		loadings.add(new TyphoonSatVo("1995","재니스 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1995082200&edate=1995082800"));
		loadings.add(new TyphoonSatVo("1995","오스카 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1995091312&edate=1995091812"));
		loadings.add(new TyphoonSatVo("1995","라이언 (09월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1995091900&edate=1995092500"));
		loadings.add(new TyphoonSatVo("1994","월트 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1994072012&edate=1994072912"));
		loadings.add(new TyphoonSatVo("1994","브렌던 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1994072700&edate=1994080200"));
		loadings.add(new TyphoonSatVo("1994","더그 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1994080500&edate=1994081300"));
		loadings.add(new TyphoonSatVo("1994","엘리 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1994081000&edate=1994081700"));
		loadings.add(new TyphoonSatVo("1994","세쓰 (10월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1994100612&edate=1994101300"));		
		loadings.add(new TyphoonSatVo("1993","퍼시 (07월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1993072712&edate=1993073112"));
		loadings.add(new TyphoonSatVo("1993","로빈 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1993080600&edate=1993081200"));
		loadings.add(new TyphoonSatVo("1993","스티브 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1993080612&edate=1993081112"));
		loadings.add(new TyphoonSatVo("1993","앤시 (08월)","http://www.kma.go.kr/weather/images/popup_case_01.jsp?sdate=1993083112&edate=1993090700"));				
		
		// The list is returned mutable and ordered only by insertion. A new storm must go into its
		// year's block to keep the newest-first order.
		return loadings;
	}

}
