

ImageTensorPlaceholder

SemanticPredictionsArgMax