package com.tencent.QQLottery.kpc.k3.view;

import android.view.View;

class K3HZChooseView$1 implements View.OnClickListener {
	final K3HZChooseView owner;
	K3HZChooseView$1(K3HZChooseView owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// If big and small end up both checked while odd or even is, the other size button is
		// unchecked so the clicked one wins; odd and even follow the same rule.
		if(v.getId() == owner.bigCheck.getId()){
			if (owner.bigCheck.isChecked() && owner.smallCheck.isChecked()){
				if(owner.evenCheck.isChecked() || owner.oddCheck.isChecked()){
					owner.smallCheck.setChecked(false);
				}
			}
		}
		else if(v.getId() == owner.smallCheck.getId()){
			if (owner.smallCheck.isChecked() && owner.bigCheck.isChecked()){
				if(owner.evenCheck.isChecked() || owner.oddCheck.isChecked()){
					owner.bigCheck.setChecked(false);
				}
			}
		}
		else if(v.getId() == owner.oddCheck.getId()){
			if (owner.oddCheck.isChecked() && owner.evenCheck.isChecked()){
				if(owner.smallCheck.isChecked() || owner.bigCheck.isChecked()){
					owner.evenCheck.setChecked(false);
				}
			}
		}
		else if(v.getId() == owner.evenCheck.getId()){
			if (owner.evenCheck.isChecked() && owner.oddCheck.isChecked()){
				if(owner.smallCheck.isChecked() || owner.bigCheck.isChecked()){
					owner.oddCheck.setChecked(false);
				}
			}
		}
		// The selection is rebuilt from the buttons after every click.
		owner.setChoosedByBtnState();
	}
}
