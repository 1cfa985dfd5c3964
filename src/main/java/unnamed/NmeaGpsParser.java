/*
 * Decides whether one NMEA record counts as a usable GPS fix. The position comes from
 * checksummedData: its XOR checksum must match, and latitude and longitude are read from its
 * third- and second-to-last fields. Separately, the sentence must be a 15-field GPGGA with at
 * least 5 satellites (field 7) and HDOP of at most 2.7 (field 8). The fix is valid only when both
 * checks succeed.
 */
package unnamed;

import java.util.List;

public final class NmeaGpsParser {

	private boolean valid = false;
	private String  sentence = "";
	private String	checksummedData = "";
	private boolean hasPosition = false;
	private double latitude  = 0;
	private double longitude = 0;
	

	protected NmeaGpsParser(List records, String data, String types, String checksummedData){
		
		this.sentence = data;
		this.checksummedData = checksummedData;
		this.parseAndValidate();
		
	}

	private void parseAndValidate(){
		
		String data = this.checksummedData; boolean validSum = false;

		// Data of 8 characters or fewer is never checked, so no position is parsed from it.
		if (data != null && data.length() > 8){
			
			int     checksum = 0;
			// XORs every character after the leading one up to, but not including, the trailing
			// "*hh". A sum of 0x4a renders as "4a" and matches "4A" because case is ignored.
			for (int i = 1; i < data.length() - 3; i++){
				checksum ^= (int)data.charAt(i);
			}
			validSum = String.format("%02x", checksum).equalsIgnoreCase(data.substring(data.length() - 2,data.length()));
			
		}
		
		if (validSum){
			
			int     pos = 0;
				// Removes the trailing "*hh" before the data is split.
				data   = this.checksummedData.substring (0, this.checksummedData.length() - 3);

			for (int i = 0;i < data.length();i++){
				if (data.charAt(i) == ','){
					pos++;
				}
			}

	        // The limit of commas + 1 keeps trailing empty fields, which split with no limit would
	        // drop, so the last-field checks below stay aligned.
	        String[] nmeaData = data.split(",", pos + 1);
			if (nmeaData.length >= 6){
				
				if (!nmeaData[2].equals("") && !nmeaData[nmeaData.length - 3].equals("") && !nmeaData[nmeaData.length - 2].equals("")	&& !nmeaData[nmeaData.length - 1].equals("")){
			        // A non-numeric field leaves the position unset instead of throwing out of
			        // the constructor.
			        try {
			        int satellites = Integer.valueOf(nmeaData[2]).intValue();					
					this.latitude  = Double.valueOf(nmeaData[nmeaData.length - 3]);
					this.longitude = Double.valueOf(nmeaData[nmeaData.length - 2]);
					this.hasPosition = true;
			        } catch (NumberFormatException ex) {}
				}
			}
			
		}
		
		try {
			
			if (this.sentence != null && this.sentence.length() >= 0 && this.sentence.contains("GPGGA")){
				
				String[] items = this.sentence.split (",");
				// Split without a limit drops trailing empty fields, so a sentence that ends in
				// empty fields fails the exact count of 15.
				if (items.length == 15){
					if (items[2] != null && items[2].length() > 0 && items[4] != null && items[4].length() > 0){
						if (Integer.parseInt(items[7]) >= 5 && Double.parseDouble(items[8]) <= 2.7D){
							this.valid = true;
						}
					}
				}
				
			}
			
		} catch (Exception ex){} 
		
		// The GPGGA quality check alone is not enough; a valid checksum and a parsed position are
		// also required.
		this.valid &= this.hasPosition;
		
	}
	
	protected final boolean isValid(){ return this.valid; }
	protected final double  getLatitude(){ return this.latitude; }
	protected final double  getLongitude(){ return this.longitude; }

}
