/*
 * Computes a single-sided amplitude spectrum with an in-place radix-2 FFT. fftMag sets size and
 * stages, which bitrev reads, and then runs log2(size) butterfly passes. It reorders the results
 * by bit reversal and returns size/2 magnitudes.
 */
package valraro;

public final class FastFourierTransform{
	private int size;
	private int stages;

	/**
	 * Reverses the low stages bits of j: with 3 stages, 1 (001) becomes 4 (100).
	 */
	private int bitrev(int j) {
		int rev=0;
    	for(int i=1;i<=stages;i++){
      			int j1=j/2;
      			rev=2*rev+j-2*j1;
      			j=j1;
    	}
    return rev;
	}

	public final double[] fftMag(double[] data) {
	size= data.length;
	stages=(int)(Math.log(size)/Math.log(2));
	
	int n1 = size/2;

    int k =0; 
    int e = stages-1;

    double[] x_re = new double[size];       // x array real part
    double[] x_im = new double[size];       // x array imag part

    double[] t = new double[n1];            // amplitude output array

    for(int y=0;y<size;y++){
		x_re[y]=data[y];
  		x_im[y]=0.0;
    }

		for(int l=1;l<=stages;l++){
  			while(k<size){
   			 	for(int i=1;i<=n1;i++){
     				double arg=((2.0*Math.PI)*bitrev(k>>e))/size;
					
					// Rotate by the twiddle factor e^(-i*arg).	
    				double c=Math.cos(arg);
    				double s=Math.sin(arg);
    				double x_re_l=x_re[k+n1]*c+x_im[k+n1]*s;
    				double x_im_l=x_im[k+n1]*c-x_re[k+n1]*s;

    				x_re[k+n1]=x_re[k]-x_re_l;
    				x_im[k+n1]=x_im[k]-x_im_l;
    				x_re[k]=x_re[k]+x_re_l;
    				x_im[k]=x_im[k]+x_im_l;
     
     				k=k+1;
    			}
    			k=k+n1;
   		 	}
   			k=0; 
   			e=e-1;
   			n1=n1/2;
    	}
    	for(int l=0;l<size;l++){
	        int j=bitrev(l);
	        if(j>l){
	        	double t_re=x_re[l];
	        	double t_im=x_im[l];
	        	x_re[l]=x_re[j];
	        	x_im[l]=x_im[j];
	        	x_re[j]=t_re;
	        	x_im[j]=t_im;
	      	}
  		}

  	// DC is divided by size and every other bin by size/2, so constant input 1 gives t[0] = 1.
  	t[0]=Math.sqrt(x_re[0]*x_re[0]+x_im[0]*x_im[0])/size;
  	
  	for(int l=1;l<size/2;l++){    
        t[l]=2*Math.sqrt(x_re[l]*x_re[l]+x_im[l]*x_im[l])/size;
	}	
return t;
}
}
