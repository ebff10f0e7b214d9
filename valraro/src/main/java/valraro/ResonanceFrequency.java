/*
 * Builds a Swing window where the user enters a room's length, width and height. On Compute it
 * passes them to CalculateFrequency, draws the result on a DrawGraph and lists the axial,
 * tangential and oblique frequencies in a side text area. Each list is sorted ascending and shown
 * with the gap to the previous value, followed by the standard deviation and average of those
 * gaps. Every line written to the text area is also appended to str, which Save writes to a chosen
 * file line by line. The dimensions parsed by Compute are kept in w, l and h and passed to
 * GraphRT60 when the RT60 button is pressed, and Compute only enables that button after
 * CalculateFrequency accepts the input.
 */
package valraro;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ResonanceFrequency extends JFrame{
	private JPanel inputPanel = new JPanel();//輸入區
	/**
	 * The fields appear in the order length, width, height in the input panel, while Compute reads
	 * width into w, length into l and height into h.
	 */
	private JTextField width, length, height;
	private JButton rt60 = new JButton("RT60 Graph");
	private DrawGraph graph = new DrawGraph();//畫圖物件
	private JTextArea text = new JTextArea("", 10, 18);//輸出區
	/**
	 * The vertical scroll bar is always shown and the horizontal one never, so long result lists
	 * scroll inside the area's 18-column width.
	 */
	private JScrollPane scrollPane = new JScrollPane(text, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	/**
	 * Compute writes these before the validity check, so they hold the last parsed input; rt60 is
	 * disabled during that time and is only re-enabled once CalculateFrequency accepts the values.
	 */
	private double w = 0.0, l = 0.0, h = 0.0;//記住三個邊長的值，用在其他class內
	/**
	 * Kept apart from the text area so Save has plain text to split into lines; Save treats an
	 * empty value as no data.
	 */
	private String str = "";//字串，用來將performance內的文字記錄下來，存檔的時候讀取

	public ResonanceFrequency(){
		//視窗_default
		this.setTitle("Resonance Frequency");//設定視窗名稱
		Container container = this.getContentPane();//容器
		container.setLayout(new BorderLayout());//容器設為BorderLayout
		Font font = new Font("dialog", Font.BOLD, 12);//文字顯示型態
		text.setFont(font);//設定字型
		text.setEditable(false);//text不允許編輯
		//輸入資料區
		inputPanel.add(new JLabel("Length(m)"));//顯示Length(m)
		this.length = new JTextField("0",3);//設定文字方塊，顯示0，長度為3個字
		inputPanel.add(this.length);//將textfield 加入panel
		inputPanel.add(new JLabel("Width(m)"));
		this.width = new JTextField("0",3);
		inputPanel.add(this.width);
		inputPanel.add(new JLabel("Height(m)"));
		this.height = new JTextField("0",3);
		inputPanel.add(this.height);
		JPanel buttonPanel = new JPanel();//按鈕區panel
		//button區按鈕設定
        JButton button = new JButton("Compute");//設定button
        //button加入Compute事件
        button.addActionListener(new Compute());
        buttonPanel.add(button);//加入button
        JButton save = new JButton("Save File");
        save.addActionListener(new Save());//加入save事件
        buttonPanel.add(save);//加入button
        // Stays disabled until a Compute run whose input CalculateFrequency reports as valid.
        rt60.setEnabled(false);//一開始不能按
        rt60.addActionListener(new Rt60());//加入繪圖事件
        buttonPanel.add(rt60);//加入button
        //將panel加入container
        container.add("North", inputPanel);
        container.add("South", buttonPanel);
        container.add("Center", graph);  // Add the canvas to display the graph
        container.add("East", scrollPane);
	}
	/**
	 * rt60按下後開啟RT60圖形視窗
	 * **/
	class Rt60 implements ActionListener{
      public void actionPerformed(ActionEvent e) {
    	  //Open the new window
    	  GraphRT60 rt60 = new GraphRT60(w, l, h);
    	  rt60.setSize(900,600);
    	  rt60.setVisible(true);
      }
    }
	/**
	 * 存檔事件
	 * **/
	class Save implements ActionListener{
		public void actionPerformed(ActionEvent e) {
		// str is empty before the first accepted Compute and after a run whose input was rejected,
		// so nothing is written in those cases.
		if(str.compareTo("")==0){//沒有資料導致記錄的檔案是空白
			JOptionPane.showMessageDialog(null, "No file to save", "", JOptionPane.ERROR_MESSAGE);
		}
		else{//執行存檔功能
			JFileChooser fileChooser = new JFileChooser();//啟動Java內建存檔功能的視窗
			if (fileChooser.showSaveDialog(ResonanceFrequency.this) == JFileChooser.APPROVE_OPTION ) {
				// The path is built from the chooser's current directory and the bare name of the
				// selected file, joined with a forward slash.
				String file_name = fileChooser.getCurrentDirectory().toString()+"/"+fileChooser.getSelectedFile().getName();//取得檔名與路徑
				try{
					//檢查檔案是否已存在，若存在則詢問使用者是否覆蓋
					File tmp_file = new File(file_name);
					boolean exists = tmp_file.exists();
					if ( exists ) {
						Object[] options = { "YES", "NO" };//設定JOptionPane的按鈕文字
						// The buttons are YES at index 0 and NO at index 1, with NO as the
						// default; index 0 equals YES_OPTION, so only YES saves, while NO (1) or
						// closing the dialog (-1) does nothing.
						int result = JOptionPane.showOptionDialog(
								null,
								"The file exists. Do you want to overwrite?",
								"",//JOptionPane視窗標題
								JOptionPane.DEFAULT_OPTION,
								JOptionPane.WARNING_MESSAGE,
								null,     //do not use a custom Icon
								options,  //the titles of buttons
								options[1]); //default button title
						if ( result == JOptionPane.YES_OPTION) {
							//覆蓋檔案
							this.saveFile(file_name);
						}
					}
					else{
						this.saveFile(file_name);
					}
				}catch (Exception exception){
					JOptionPane.showMessageDialog(null, "Can't save the file", "", JOptionPane.ERROR_MESSAGE);
				}
			}
		  }
        }
		/**
		 * Copies str into the file one line at a time through readLine and println, so each line
		 * ends with the platform line separator rather than the \n used in str; FileWriter
		 * replaces any existing content.
		 */
		private void saveFile(String file_name) throws IOException {
			//讀取文字
			BufferedReader br = new BufferedReader(new StringReader(str));
			//輸出到存檔名稱
			PrintWriter fout = new PrintWriter(new BufferedWriter(new FileWriter(file_name)));
			String buf = null;
			//一行行輸出
			while((buf = br.readLine()) != null){
				fout.println(buf);
			}
			// Closing flushes the BufferedWriter, so buffered lines reach the file.
			fout.close();
		}
	}
	//compute
    class Compute implements ActionListener {
      public void actionPerformed(ActionEvent e) {
      // Double.valueOf throws NumberFormatException for empty or non-numeric text, which lands in
      // the catch below with the same message as a rejected input.
      try{//增加try catch避免使用者輸入非數值型資料導致整個系統執行錯誤
            // w, l and h change below, so RT60 waits for this Compute to accept them.
            rt60.setEnabled(false);
            //跟使用者取得資料
            //取得width
			Double parse = Double.valueOf(ResonanceFrequency.this.width.getText());
			// Math.abs turns a negative entry into its size, e.g. -3 becomes 3.0.
			w = Math.abs(parse.doubleValue());
			//取得length
            parse = Double.valueOf(ResonanceFrequency.this.length.getText() );
			l = Math.abs(parse.doubleValue());
			//取得height
            parse = Double.valueOf(ResonanceFrequency.this.height.getText() );
            h = Math.abs(parse.doubleValue());
         	Vector axial_frequency, tangential_frequency, oblique_frequency;
         	//計算三種共振頻率
         	CalculateFrequency calc_frequency = new CalculateFrequency(w, l, h);
            calc_frequency.calculateAxialFrequency();
            calc_frequency.calculateTangentialFrequency();
            calc_frequency.calculateObliqueFrequency();
            // Cleared only after parsing succeeds; when the input is rejected it stays empty, so
            // Save has nothing to write.
            str = "";//有按compute按鈕之後清掉字串後再一次重新記錄
            if(calc_frequency.returnInputValidity()){//有符合標準之值則開始執行內容
        		rt60.setEnabled(true);//讓RT60發光
            	graph.draw(calc_frequency);
            	int n = 0;
            	double tmp = 0.0, avg = 0.0, sd = 0.0, diff_arr[];

            	axial_frequency = calc_frequency.axial_frequency;
           		/**Axial frequency輸出**/
            	if(axial_frequency.size()!=0){
            		// setText rather than append replaces the previous run's output (as does the
            		// empty-vector branch); the tangential and oblique sections only append after
            		// it.
            		text.setText("Axial frequencies:\n");
            		str = str + "Axial frequencies:\n";
            		text.append("value          Difference\n");
            		str = str + "value          Difference\n";
            		// n values give n-1 gaps, so a single value gives an empty gap array.
            		diff_arr = new double[axial_frequency.size()-1];
            		double sorted_data[] = new double[axial_frequency.size()];
            		//計算差值
	            	for(n = 0, tmp = 0.0; n < axial_frequency.size(); ++n){//將vector轉乘array
	            		sorted_data[n] = ((Double)axial_frequency.elementAt(n)).doubleValue();
	            	}
	            	// Sorted ascending, so each difference is taken to the next lower frequency.
	            	sort(sorted_data);//由小排列到大
	            	double dif = 0;
	            	int i = 0;
	            	for(n = 0, tmp = 0.0, i=0;n < sorted_data.length; ++n){
	            		double now = sorted_data[n];
	            		// The int cast truncates toward zero to one decimal rather than rounding,
	            		// e.g. 57.18 times 10 is 571.8, cast to 571, giving 57.1.
	            		now = (int) (now*10)/10.0;
	            		//計算差距
	            		if(n>0){
	            			// The gap uses the truncated forms of both neighbours; tmp adds the
	            			// gap before the gap itself is truncated for display.
	            			dif = now-(int) (sorted_data[n-1]*10)/10.0;
	            			diff_arr[i] = dif;
	            			i++;
	            			tmp+=dif;
	            			dif = (int) (dif*10)/10.0;
	            			// Fewer padding spaces are used as the value gains digits, so the
	            			// Difference column roughly lines up.
	            			if(now <10){
	            				text.append(""+now+"            "+dif+"\n");//輸出到text
	            				str = str +""+now+"            "+dif+"\n";
	            			}
	            			else if(now >10 && now <100){
	            				text.append(""+now+"           "+dif+"\n");//輸出到text
	            				str = str +""+now+"           "+dif+"\n";
	            			}
	            			else{
	            				text.append(""+now+"          "+dif+"\n");//輸出到text
	            				str = str +""+now+"          "+dif+"\n";
	            			}
	            		}
	            		else {
	            			text.append(""+now+"\n");//輸出第一項
	            			str = str +""+now+"\n";
	            	}
	            }
	            	// After the loop n equals the number of values, so n-1 is the number of gaps
	            	// and tmp is their sum. For example, values 20.0, 40.0 and 70.0 give gaps 20.0
	            	// and 30.0, tmp 50.0 and avg 25.0.
	            	avg = n>1?tmp/(n-1):0;//計算平均差值
	            	sd = 0;//計算標準差值用
        		    for(i = 0;i<diff_arr.length;i++){
        		    	sd += (diff_arr[i]-avg)*(diff_arr[i]-avg);
        		   }
        		   // Divides by the gap count before taking the square root; continuing the
        		   // example, ((20-25)^2+(30-25)^2)/2 is 25, so sd prints as 5.0. With one value
        		   // the loop is empty and sd stays 0.
        		   sd = n>1?sd/(n-1):sd;//除完算平方根
        		   sd =(int)(Math.sqrt(sd)*10)/10.0;
        		   text.append("Standard deviation: "+sd+"\n");
        		   str = str +"Standard deviation: "+sd+"\n";

            	   // The average is recomputed the same way and then truncated to one decimal for
            	   // display; with one value tmp is 0.
            	   avg = n>1?tmp/(n-1):tmp;//算平均
        		   avg =(int) (avg*10)/10.0;
        		   text.append("Average of the differences: "+avg+"\n");
        		   str = str +"Average of the differences: "+avg+"\n";
	          }
            	else{//底下的都一樣(都在計算平均差的值)
            		text.setText("All axial frequencies are greater than 300Hz\n");//設定text內容
            		str = str + "All axial frequencies are greater than 300Hz\n";
            	}
	            // A blank line separates the sections in both the text area and str.
	            text.append("\n");
	            str +="\n";
            	/**tangential frequency輸出**/
            	tangential_frequency = calc_frequency.tangential_frequency;
            	// Same steps as the axial block, but the header is appended to the axial output
            	// instead of replacing it.
            	if(tangential_frequency.size() != 0){
            	   text.append("Tangential frequencies:\n");
            	   str = str + "Tangential frequencies:\n";
            	   text.append("value          Difference\n");
            	   str = str + "value          Difference\n";
            	   diff_arr = new double[tangential_frequency.size()-1];
            	   double sorted_data[] = new double[tangential_frequency.size()];
            	   for(n = 0, tmp = 0.0; n < tangential_frequency.size(); ++n){//要輸出的放到此
            		   sorted_data[n] = ((Double) tangential_frequency.elementAt(n)).doubleValue();
            	   }
             	   sort(sorted_data);
             	   double dif = 0;
             	   int i = 0;
             	   for(n = 0, tmp = 0.0, i=0;n < sorted_data.length; ++n){
            	      double now = sorted_data[n];
            	      now = (int) (now*10)/10.0;
            	      if(n>0){
            		      dif = now-(int) (sorted_data[n-1]*10)/10.0;
            		      diff_arr[i]=dif;
            		      i++;
            		      tmp+=dif;
            		      dif =  (int) (dif*10)/10.0;
            		      if(now <10){
            			     text.append(""+now+"           "+dif+"\n");//輸出到text
            			     str = str +""+now+"           "+dif+"\n";
            		      	}
            		      else if(now >10 && now <100){
            			     text.append(""+now+"           "+dif+"\n");//輸出到text
            			     str = str +""+now+"           "+dif+"\n";
            		      }
            		      else{
            			     text.append(""+now+"          "+dif+"\n");//輸出到text
            			     str = str +""+now+"          "+dif+"\n";	
            		      }
            	      }
            	     else {
            		      text.append(""+now+"\n");	
            		      str = str +""+now+"\n";
            	       }
            	    }
            	   // Tests the vector size instead of n, which is equivalent because n ends at
            	   // sorted_data.length.
            	   avg = tangential_frequency.size()>1?tmp/(n-1):tmp;
            	   sd = 0;
            	   for(i = 0;i<diff_arr.length;i++){
            		   sd += (diff_arr[i]-avg)*(diff_arr[i]-avg);
            	   }
            	   sd =  tangential_frequency.size()>1?sd/(n-1):sd;
            	   sd = (int)(Math.sqrt(sd)*10)/10.0;
            	   text.append("Standard deviation: "+sd+"\n");
            	   str = str +"Standard deviation: "+sd+"\n";
            	   avg = tangential_frequency.size()>1?tmp/(n-1):tmp;
            	   avg = (int) (avg*10)/10.0;
            	   text.append("Average of the differences: "+avg+"\n");
            	   str = str +"Average of the differences: "+avg+"\n";            		
            		
            		
            	}
            	else{
            	   text.append("All tangential frequencies are greater than 300Hz\n");
            	   str = str +"All tangential frequencies are greater than 300Hz\n";
            	}

            	text.append("\n");
            	str +="\n";
            	/** 斜對角的frequency**/
            	oblique_frequency = calc_frequency.oblique_frequency;
            	// Same steps again for the oblique frequencies.
            	if(oblique_frequency.size() != 0){
            		text.append("Oblique frequencies:\n");
            		str = str + "Oblique frequencies:\n";
            		text.append("value          Difference\n");
            		str = str + "value          Difference\n";
            		diff_arr = new double[oblique_frequency.size()-1];
            		double sorted_data[] = new double[oblique_frequency.size()];
            		for(n = 0, tmp = 0.0; n < oblique_frequency.size(); ++n){//要輸出的放到此
            			sorted_data[n] = ((Double) oblique_frequency.elementAt(n)).doubleValue();
            		}
            		sort(sorted_data);
            		double dif = 0;
            		int i = 0;
            		for(n = 0, tmp = 0.0, i=0;n < sorted_data.length; ++n){
            			double now = sorted_data[n];
            			now = (int) (now*10)/10.0;
            			if(n>0){
            				dif = now-(int) (sorted_data[n-1]*10)/10.0;
            				diff_arr[i]=dif;
            				i++;
            				tmp+=dif;
            				dif =  (int) (dif*10)/10.0;
            				if(now <10){
            					text.append(""+now+"            "+dif+"\n");//輸出到text
            					str = str +""+now+"            "+dif+"\n";
            				}
            				else if(now >10 && now <100){
            					text.append(""+now+"           "+dif+"\n");//輸出到text
            					str = str +""+now+"           "+dif+"\n";
            				}
            				else{
            					text.append(""+now+"          "+dif+"\n");//輸出到text
            					str = str +""+now+"          "+dif+"\n";
            				}
            			}
            			else {
            				text.append(""+now+"\n");
            				str = str +""+now+"\n";
            			}
            		}
            		avg = oblique_frequency.size()>1?tmp/(n-1):tmp;
            		sd = 0;
            		for(i = 0;i<diff_arr.length;i++){
            			sd += (diff_arr[i]-avg)*(diff_arr[i]-avg);
            		}
            		sd =  oblique_frequency.size()>1?sd/(n-1):sd;
            		sd = (int)(Math.sqrt(sd)*10)/10.0;
            		text.append("Standard deviation: "+sd+"\n");
            		str = str +"Standard deviation: "+sd+"\n";
            		avg = oblique_frequency.size()>1?tmp/(n-1):tmp;
            		avg = (int) (avg*10)/10.0;
            		text.append("Average of the differences: "+avg+"\n");
            		str = str +"Average of the differences: "+avg+"\n";
            	}
            	else{
                   text.append("All oblique frequencies are greater than 300Hz\n");
                   str = str +"All oblique frequencies are greater than 300Hz\n";
                }
            }
            else{
                // Reached when CalculateFrequency rejects the dimensions; rt60 stays disabled and
                // str stays empty.
                JOptionPane.showMessageDialog(null, "Please check the input data.", "", JOptionPane.ERROR_MESSAGE);
            }
          }
          catch(Exception some_exception) {
                // Besides parse failures, this also catches any runtime exception raised by the
                // calculation, drawing or output code above.
                JOptionPane.showMessageDialog(null, "Please check the input data.", "", JOptionPane.ERROR_MESSAGE);
          }
      }
    }
   /**
    * Ascending selection sort in place: each pass finds the smallest remaining element and swaps
    * it into position idx, using O(n^2) comparisons. The strict < keeps the first of equal minima,
    * and an empty array is left unchanged.
    */
   private void sort(double[] array ) {
		    // Sort
		    for(int idx = 0; idx < array.length; idx++ ) {
			     int minIdx = idx;
			     double min = array[idx];

			     for(int j = idx + 1; j < array.length; j++ ) {
				   // Find the minimum element in array[idx+1:n-1]
				     if( array[j] < min ) {
						minIdx = j;
						min = array[j];
					}
				}

				// The swap is skipped when the minimum is already in place.
				if( minIdx != idx ) {
					double tmp = array[idx];
					array[idx] = array[minIdx];
					array[minIdx] = tmp;
				}
			}

		}
   
   /**
     * Specific Constructor
     */
	public ResonanceFrequency(double width, double length, double height){
	     	// Set the Title of Frame
		this.setTitle("Resonance Frequency");

		// Set Layout
		// Set Content Pane
		Container container = this.getContentPane();
		// Builds the same layout as the no-argument constructor, so a change to the window has to
		// be made in both.
		container.setLayout(new BorderLayout());

		// Create features
		Font font = new Font("dialog", Font.BOLD, 12);
		text.setFont(font);
		// Set the text not to be editable
		text.setEditable(false);

        /** Add Input Data Field **/
        inputPanel.add(new JLabel("Length(m)"));
        // String concatenation shows the doubles in Java's default format, e.g. 4 becomes 4.0;
        // nothing is computed here, so the output stays empty and RT60 stays disabled until
        // Compute is pressed.
        this.length = new JTextField(""+(length),3);
        inputPanel.add(this.length);
        inputPanel.add(new JLabel("Width(m)"));
        this.width = new JTextField(""+(width),3);
        inputPanel.add(this.width);
        inputPanel.add(new JLabel("Height(m)"));
        this.height = new JTextField(""+(height),3);
        inputPanel.add(this.height);

        /** Add Compute and File Save Button **/
        JPanel buttonPanel = new JPanel();
        JButton button = new JButton("Compute");
        button.addActionListener(new Compute());
        buttonPanel.add(button);
        JButton save = new JButton("Save File");
        save.addActionListener(new Save());
        buttonPanel.add(save);
        rt60.setEnabled(false);
        rt60.addActionListener(new Rt60());
        buttonPanel.add(rt60);

        /** Add the panels in the container **/
        container.add("North", inputPanel);
        container.add("South", buttonPanel);
        container.add("Center", graph);  // Add the canvas to display the graph
        container.add("East", scrollPane);

	}

}//ResonanceFrequency
