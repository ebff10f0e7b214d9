/*
 * Builds a Swing window with a grid of input controls at the bottom and a DrawFFTGraph in the
 * centre. Pressing Draw Graph parses the inputs, stores them in this frame's fields and in the
 * GenerateSignal instance, generates samples, and passes the fftMag result with the settings to
 * the graph. Mouse listeners read the same sr and ns fields to turn the pointer's x position into
 * a time or frequency readout. The readout stays blank until the graph returns a non-null FFT.
 */
package valraro;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

// GraphFFT class draw fft graph after the instance of this class is generated.
public class GraphFFT extends JFrame{
	/**
	 * These fields are overwritten on each Draw Graph press, and the cursor conversions read sr
	 * and ns.
	 */
	private double[] spectrumValue; // データの配列
	private double[] signalValue;
	private String w; // 波形(Sine, Square,..
	private double f; // 周波数
	private double sr; // サンプリング周波数
	private int ns; // サンプルの個数
   public GraphFFT(){ // Constructor
     // スクリーンタイトル
	 	setTitle("Spectrum Analyser");
	 	Container contentPane = this.getContentPane();
	 	contentPane.setLayout(new BorderLayout());
     	// グラフのパーツ
	 	gridLayout.setRows(3);
     	gridLayout.setColumns(2);
		flowLayout1.setAlignment(FlowLayout.LEFT);
	 	flowLayout2.setAlignment(FlowLayout.LEFT);
	 	flowLayout3.setAlignment(FlowLayout.LEFT);
	 	flowLayout4.setAlignment(FlowLayout.LEFT);
	 	flowLayout5.setAlignment(FlowLayout.LEFT);
	 	flowLayout6.setAlignment(FlowLayout.LEFT);
	 	// サンプル数
	 	numberOfSamples.addItem("32");
	 	numberOfSamples.addItem("64");
	 	numberOfSamples.addItem("128");
	 	numberOfSamples.addItem("256");
	 	numberOfSamples.addItem("512");
	 	numberOfSamples.addItem("1024");
	 	numberOfSamples.addItem("2048");
	 	// Index 2 selects "128". The item order must match the number array, because DrawGraph
	 	// maps the selected index through it.
	 	numberOfSamples.setSelectedIndex(2);
	 	// 波形の種類
	 	waveform.addItem("Sine");
	 	waveform.addItem("Cosine");
	 	waveform.addItem("Square");
	 	waveform.addItem("Triangular");
		// The item order must match the form array, because DrawGraph maps the index through it.
		waveform.setSelectedIndex(0);
	 	// グラフの各パーツのパネル
	 	dataPanel.setLayout(gridLayout);
	 	// 波形のパネル
	 	waveformPanel.setLayout(flowLayout1);
	 	waveformPanel.add(new JLabel("Waveform"));
	 	waveformPanel.add(waveform);
	 	dataPanel.add(waveformPanel);
	 	// サンプルのパネル
	 	numberOfSamplesPanel.setLayout(flowLayout2);
	 	numberOfSamplesPanel.add(new JLabel("Number of Samples"));
	 	numberOfSamplesPanel.add(numberOfSamples);
	 	dataPanel.add(numberOfSamplesPanel);
	 	// サンプリングパネル
	 	samplingRatePanel.setLayout(flowLayout3);
	 	samplingRatePanel.add(new JLabel("Sampling Rate(samples/second)"));
	 	samplingRatePanel.add(samplingRate);
	 	dataPanel.add(samplingRatePanel);
	 	// カーソルパネル
	 	cursorPanel.setLayout(flowLayout4);
	 	cursorPanel.add(new JLabel("Cursor Values"));
	 	// Disabled so the field only shows values and cannot be edited.
	 	cursorValue.setEnabled(false);
	 	Font font = new Font("dialog", Font.BOLD, 12);
	 	cursorValue.setFont(font);
	 	cursorPanel.add(cursorValue);
	 	dataPanel.add(cursorPanel);
	 	// 基本周波数パネル
		frequencyPanel.setLayout(flowLayout5);
		frequencyPanel.add(new JLabel("Frequency(Hz)"));
		frequencyPanel.add(frequency);
		dataPanel.add(frequencyPanel);
		// ボタンパネル
		buttonPanel.setLayout(flowLayout6);
		drawGraph.addActionListener(new DrawGraph());
		buttonPanel.add(drawGraph);
		dataPanel.add(buttonPanel);

		// Both listeners get this frame so they can reach graph and cursorValue.
		graph.setCursor(cursor);
		graph.addMouseListener(new GraphMouse(this));
		graph.addMouseMotionListener(new GraphMouseMotion(this));

	 	contentPane.add("South",dataPanel);
	 	contentPane.add("Center",graph);
   }
 	// カーソルの設定
 	// GraphMouseEvent: カーソルがグラフの外に出たら値を消去
 	static class GraphMouse extends MouseAdapter{
 		private final GraphFFT graphFFT;
 		GraphMouse(GraphFFT graphFFT){
			this.graphFFT = graphFFT;
	 	}
 		public void mouseExited(MouseEvent me){
	    	graphFFT.cursorValue.setText("");
	 	}
  }
  // GraphMouseMotionEvent: カーソルの位置を値に換算
 	static class GraphMouseMotion extends MouseMotionAdapter{
 		private final GraphFFT graphFFT;
 		GraphMouseMotion(GraphFFT graphFFT){
	 		this.graphFFT = graphFFT;
		}
 		public void mouseMoved(MouseEvent me){
				Rectangle rect = new Rectangle(graphFFT.graph.getSize());
			 	// A null FFT means nothing has been drawn yet. A pointer more than 10 px below the
			 	// vertical middle reads frequency; anywhere else reads time.
			 	if(graphFFT.graph.getFFT() == null)
			    	graphFFT.cursorValue.setText("");
			 	else if((me.getY() > rect.y + rect.height/2 + 10))
			 		graphFFT.cursorValue.setText(calculateFrequency(me.getX(),rect));

				else
					graphFFT.cursorValue.setText(calculateTime(me.getX(), rect));
  	}
	 private String calculateTime(int x, Rectangle rect){
		String str = "";
		// The axis starts 50 px in and spans width-120 px, covering ns/sr seconds. Scaling by
		// 10000, truncating and dividing by 10 gives ms to one decimal: ns=128, sr=4000, width
		// 920, x=450 gives 0.032*0.5*10000=160, so 16.0ms.
		double value = (int)(graphFFT.ns/graphFFT.sr*((double)(x-rect.x -50)/(rect.width-120))*10000)/10.0;
	    str = String.valueOf(value);
	    str += "ms";
	    return str;
	 }

    private String calculateFrequency(int x, Rectangle rect){
	  String str = "";
	  // The same span maps to 0..sr/2, and the cast truncates: sr=4000, width 920, x=450 gives
	  // 400*4000/1600=1000Hz.
	  int value = (int)(((x - 50 - rect.x)*graphFFT.sr)/(2*(rect.width-120)));
	  str = String.valueOf(value);
	  str += "Hz";
	  return str;
  	}
 	}
 	// グラフ描画
 	class DrawGraph implements ActionListener{
	 	public void actionPerformed(ActionEvent ae){
		 	try{
			 // グラフのデータを設定
       // サンプリング周波数
		 	Double dsr = Double.valueOf(samplingRate.getText());
		 	// A negative entry is made positive. Non-numeric text makes Double.valueOf throw,
		 	// which is handled by the catch below.
		 	sr = Math.abs(dsr.doubleValue());
		 	gs.setSamplingRate(sr);
		 	// 信号の周波数
		 	Double df = Double.valueOf(frequency.getText());
		 	f = Math.abs(df.doubleValue());
		 	gs.setFrequency(f);
		 	// 波形の種類
		 	w = form[waveform.getSelectedIndex()];
		 	gs.setWaveform(w);
		 	// サンプルの個数
		 	ns = number[numberOfSamples.getSelectedIndex()];
		 	gs.setSamples(ns);
		 	// データの生成
		 	signalValue = gs.generate();
		 	// スペクトルの生成
		 	spectrumValue = fft.fftMag(signalValue);
		 	// グラフセット
		 	graph.setWaveform(w);
		 	graph.setFrequency(f);
		 	graph.setSamplingRate(sr);
		 	graph.setNumberOfSamples(ns);
		 	graph.setPointValues(spectrumValue);
		 	// Every setter runs before draw so the graph has its full settings.
		 	graph.draw(fft);
		 	// エイリアシングへの警告
					 if(f > sr/2.0){
					 	JOptionPane.showMessageDialog(null,"The frequency is greater than the "
								+ "half of sampling rate. It results in aliasing",""
								,JOptionPane.ERROR_MESSAGE);
						}
		}catch(Exception e){
			 // 例外(数字以外のデータ入力)
			 JOptionPane.showMessageDialog(null,"Please check the input data."
						,"",JOptionPane.ERROR_MESSAGE);
		 }
	 }
 	}
 // Main
 public static void main(String[] args){
	 // インスタンス作成
	 GraphFFT graphFFT = new GraphFFT();
	 // Closing the window ends the whole process.
	 graphFFT.addWindowListener(new WindowAdapter() {
	   public void windowClosing(WindowEvent we) {
          System.exit(0);
     }
   });
	 graphFFT.setSize(900, 600);
	 graphFFT.setVisible(true);
 	}

 // フィールド
     private String[] form = {"Sine", "Cosine", "Square", "Triangular"}; // 波の種類
     /**
      * These entries match the numberOfSamples items index for index.
      */
     private int[] number = {32, 64, 128, 256, 512, 1024, 2048}; // サンプル数
 	 private Cursor cursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
     // グラフパーツ
 	private JPanel waveformPanel = new JPanel(); // 波の種類のパネル
 	private JPanel samplingRatePanel = new JPanel(); // 周波数のパネル
 	private JPanel numberOfSamplesPanel = new JPanel(); // サンプル数のパネル
 	private JPanel  baseFrequencyPanel = new JPanel(); // 基本周波数のパネル
 	private JPanel nyquistFrequencyPanel = new JPanel(); // ナイキスト周波数のパネル
 	private JPanel buttonPanel = new JPanel(); // ボタンのパネル
 	private JPanel cursorPanel = new JPanel(); // カーソルのパネル
 	private JPanel frequencyPanel = new JPanel();
 	private JPanel dataPanel = new JPanel();
 	private JPanel graphPanel = new JPanel();
     private DrawFFTGraph graph = new DrawFFTGraph(); // グラフパネル
 	private JTextField samplingRate = new JTextField("4000", 5); // 周波数
 	private JTextField frequency = new JTextField("1000", 5); // 基本周波数
 	private JTextField cursorValue = new JTextField(8); // カーソルの値

 	private JComboBox numberOfSamples = new JComboBox(); // サンプル数
 	private JComboBox waveform = new JComboBox(); // 波形の種類
 	private JButton drawGraph = new JButton("Draw Graph"); // ボタン

 	// パーツレイアウト
 	private GridLayout gridLayout = new GridLayout();
 	private FlowLayout flowLayout1 = new FlowLayout();
 	private FlowLayout flowLayout2 = new FlowLayout();
 	private FlowLayout flowLayout3 = new FlowLayout();
 	private FlowLayout flowLayout4 = new FlowLayout();
 	private FlowLayout flowLayout5 = new FlowLayout();
 	private FlowLayout flowLayout6 = new FlowLayout();
 	private FlowLayout flowLayout7 = new FlowLayout();
 	private FlowLayout flowLayout8 = new FlowLayout();

 	/**
 	 * A single generator and a single FFT instance are reused for every draw.
 	 */
 	private GenerateSignal gs = new GenerateSignal(); // 信号生成のインスタンス
 	private FastFourierTransform fft = new FastFourierTransform(); // FFTのインスタンス

}
